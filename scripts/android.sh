#!/usr/bin/env bash
# Android build step that Maven cannot do itself: unpacks the AARs that Maven resolved, puts their
# classes where javac (main) and surefire (test-only AARs) find them, and runs Debian's aapt to make
# R for the app and every library package, plus the resource package that Robolectric loads.
# Called by exec-maven-plugin in generate-sources; the AAR lists come from dependency:build-classpath.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
gen=target/android
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || {
    echo "aapt and $framework are needed: apt-get install -y aapt android-framework-res" >&2; exit 1; }

unpack() { # unpack <aar> <classes dir>: prints the AAR's res folder and manifest package
    local aar=$1 dir=$gen/aars/$(basename "$1" .aar)
    [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # exit code 11: the jar has no META-INF to leave out
        [ ! -f "$jar" ] || unzip -q -o "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
    done
    [ -d "$dir/res" ] && echo "res $dir/res"
    echo "pkg $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
}

mkdir -p target/classes $gen/aars $gen/test-libs $gen/r $gen/robolectric/com/android/tools
main=$(tr ':' ' ' < $gen/main-aars.txt)
res=() pkgs=()
for aar in $main; do
    unpack "$aar" target/classes > $gen/unpacked.txt
    while read -r kind value; do
        if [ "$kind" = res ]; then res+=(-S "$value"); else pkgs+=("$value"); fi
    done < $gen/unpacked.txt
done
for aar in $(tr ':' ' ' < $gen/test-aars.txt); do
    case " $main " in *" $aar "*) ;; *) unpack "$aar" $gen/test-libs >/dev/null ;; esac
done

aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res[@]}" -A src/main/assets -J $gen/r \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $gen/resources.ap_

cat > $gen/robolectric/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$gen/resources.ap_
android_custom_package=com.sytelor.wallpaperforgamers
PROPS
