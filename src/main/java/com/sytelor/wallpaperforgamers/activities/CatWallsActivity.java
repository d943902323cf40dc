/*
 * Shows one category's wallpapers as a three-column grid of drawable resources, and sends the user
 * to MainActivity when they leave. onCreate reads up to three integer extras and picks a category
 * number from them. It then fills a title and a list of drawable ids from a fixed table of twelve
 * cases, 0 to 11, gives the list to CatAdapter and scrolls the grid to a requested position. The
 * chosen category is kept in the public static currentCatId and the "cat_id" value in savedCatId,
 * so both outlive this instance and can be read from elsewhere in the process. The on-screen back
 * arrow and the system back action both go through onBackPressed, which starts MainActivity
 * instead of doing the default back step.
 */
package com.sytelor.wallpaperforgamers.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.adapter.CatAdapter;

import com.sytelor.wallpaperforgamers.R;

import java.util.ArrayList;

/**
 * All fields are assigned in onCreate, so none of the views or the list can be used before it has
 * run.
 */
public class CatWallsActivity extends AppCompatActivity {

    /**
     * Grid looked up from R.id.catRecyclerView; it gets its adapter and layout manager only at the
     * end of onCreate.
     */
    public RecyclerView wallpaperGrid;
    /**
     * Category whose list is shown, taken from extraCatId or intentCatId. Because it is static,
     * one value is shared by every instance for the whole process, and each new onCreate
     * overwrites it.
     */
    public static int currentCatId;
    /**
     * Value of the "cat_id" extra; it stays 0 when that key or the whole extras bundle is absent.
     */
    public int intentCatId = 0;
    /**
     * Static copy of intentCatId, taken before the precedence check, so it records "cat_id" even
     * when "catID" decided the category. Example: catID 4 with cat_id 2 leaves savedCatId at 2 and
     * currentCatId at 4.
     */
    public static int savedCatId;
    /**
     * Value of the "catID" extra; only a positive value is used, so this extra can never select
     * category 0.
     */
    public int extraCatId = 0;
    /**
     * Adapter position from the "catBackID" extra to scroll to once the grid is built; 0 keeps the
     * grid at its top.
     */
    public int scrollPosition = 0;

    /**
     * Raw list of boxed drawable resource ids in display order; index i here is adapter position
     * i, which is what scrollPosition refers to.
     */
    public ArrayList wallpaperIds;

    /**
     * Back arrow whose click is routed through onBackPressed.
     */
    public ImageView backButton;
    /**
     * Title view; only the switch sets its text, so for an unmatched category it keeps whatever
     * the layout defines.
     */
    public TextView catNameView;


    /**
     * Replaces the default back behaviour: super is not called, so this screen is not simply
     * popped. MainActivity is started with the same "nav_id" value of 1 whatever category was
     * shown.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(CatWallsActivity.this,
                MainActivity.class);

        intent.putExtra("nav_id",1);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // finishAffinity finishes this activity and every activity below it in the current task
        // that shares its affinity, so the earlier screens of this task are closed as well.
        finishAffinity();

    }

    /**
     * Only delegates to the superclass; nothing is released here, and the static ids keep their
     * values after this instance is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the whole screen in one pass: inflate the layout, look up the views, read the extras,
     * choose the category, fill the list, then attach the adapter, layout manager and scroll
     * position. The view lookups must come after setContentView and before the switch, which
     * writes into catNameView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_walls);

        catNameView = findViewById(R.id.txtCatName);

        backButton = findViewById(R.id.btnBack);

        // Each extra is read in its own try, so a failure for one key does not skip the others.
        // getExtras() returns null when the intent carries no extras; the resulting exception is
        // swallowed and the field keeps its initial 0. A bundle that lacks the key also yields 0
        // from getInt.
        try
        {
            scrollPosition = getIntent().getExtras().getInt("catBackID");
        }
        catch (Exception e)
        {

        }

        try
        {
            extraCatId = getIntent().getExtras().getInt("catID");
        }
        catch (Exception e)
        {

        }

        try
        {
            intentCatId = getIntent().getExtras().getInt("cat_id");
        }
        catch(Exception e) {

        }

        // Assigned before the precedence check, so savedCatId always holds the "cat_id" value, not
        // necessarily the category that is shown.
        savedCatId = intentCatId;

        // A positive "catID" extra takes precedence over "cat_id"
        if (extraCatId > 0)
        {
            // Example: catID 3 with cat_id 7 gives category 3.
            currentCatId = extraCatId;
        }
        else
        {
            // Example: catID 0 or missing with cat_id 7 gives 7. Category 0 is reached only when
            // cat_id is 0 and catID is not positive.
            currentCatId = intentCatId;
        }

        wallpaperGrid = findViewById(R.id.catRecyclerView);

        // A fresh list on each onCreate, so a recreated activity never carries entries over from
        // an earlier run.
        wallpaperIds = new ArrayList();

        // Fixed table of twelve categories, 0 to 11. Each case sets the title and appends that
        // category's drawables in the order they will appear in the grid. Any other value matches
        // no case: the title keeps its layout text, the list stays empty and the grid shows
        // nothing.
        switch (currentCatId)
        {
            case 0:
                // Reassigning currentCatId in each case leaves it unchanged, since the case label
                // already equals it.
                currentCatId = 0;
                catNameView.setText("FORTNITE");

                // 32 entries, img1 to img32. With three columns they fill eleven rows, and the
                // last row holds two.
                wallpaperIds.add(R.drawable.img1);
                wallpaperIds.add(R.drawable.img2);
                wallpaperIds.add(R.drawable.img3);
                wallpaperIds.add(R.drawable.img4);
                wallpaperIds.add(R.drawable.img5);
                wallpaperIds.add(R.drawable.img6);
                wallpaperIds.add(R.drawable.img7);
                wallpaperIds.add(R.drawable.img8);
                wallpaperIds.add(R.drawable.img9);
                wallpaperIds.add(R.drawable.img10);
                wallpaperIds.add(R.drawable.img11);
                wallpaperIds.add(R.drawable.img12);
                wallpaperIds.add(R.drawable.img13);
                wallpaperIds.add(R.drawable.img14);
                wallpaperIds.add(R.drawable.img15);
                wallpaperIds.add(R.drawable.img16);
                wallpaperIds.add(R.drawable.img17);
                wallpaperIds.add(R.drawable.img18);
                wallpaperIds.add(R.drawable.img19);
                wallpaperIds.add(R.drawable.img20);
                wallpaperIds.add(R.drawable.img21);
                wallpaperIds.add(R.drawable.img22);
                wallpaperIds.add(R.drawable.img23);
                wallpaperIds.add(R.drawable.img24);
                wallpaperIds.add(R.drawable.img25);
                wallpaperIds.add(R.drawable.img26);
                wallpaperIds.add(R.drawable.img27);
                wallpaperIds.add(R.drawable.img28);
                wallpaperIds.add(R.drawable.img29);
                wallpaperIds.add(R.drawable.img30);
                wallpaperIds.add(R.drawable.img31);
                wallpaperIds.add(R.drawable.img32);
                break;


            case 1:
                currentCatId = 1;
                catNameView.setText("GTA V");

                // img34 to img61 followed by img299, 29 entries in all; img299 is last, at
                // position 28, which is row 9 and column 1 counting from 0.
                wallpaperIds.add(R.drawable.img34);
                wallpaperIds.add(R.drawable.img35);
                wallpaperIds.add(R.drawable.img36);
                wallpaperIds.add(R.drawable.img37);
                wallpaperIds.add(R.drawable.img38);
                wallpaperIds.add(R.drawable.img39);
                wallpaperIds.add(R.drawable.img40);
                wallpaperIds.add(R.drawable.img41);
                wallpaperIds.add(R.drawable.img42);
                wallpaperIds.add(R.drawable.img43);
                wallpaperIds.add(R.drawable.img44);
                wallpaperIds.add(R.drawable.img45);
                wallpaperIds.add(R.drawable.img46);
                wallpaperIds.add(R.drawable.img47);
                wallpaperIds.add(R.drawable.img48);
                wallpaperIds.add(R.drawable.img49);
                wallpaperIds.add(R.drawable.img50);
                wallpaperIds.add(R.drawable.img51);
                wallpaperIds.add(R.drawable.img52);
                wallpaperIds.add(R.drawable.img53);
                wallpaperIds.add(R.drawable.img54);
                wallpaperIds.add(R.drawable.img55);
                wallpaperIds.add(R.drawable.img56);
                wallpaperIds.add(R.drawable.img57);
                wallpaperIds.add(R.drawable.img58);
                wallpaperIds.add(R.drawable.img59);
                wallpaperIds.add(R.drawable.img60);
                wallpaperIds.add(R.drawable.img61);
                wallpaperIds.add(R.drawable.img299);
                break;


            case 2:
                currentCatId = 2;
                catNameView.setText("COD");

                // 22 entries, img62 to img83.
                wallpaperIds.add(R.drawable.img62);
                wallpaperIds.add(R.drawable.img63);
                wallpaperIds.add(R.drawable.img64);
                wallpaperIds.add(R.drawable.img65);
                wallpaperIds.add(R.drawable.img66);
                wallpaperIds.add(R.drawable.img67);
                wallpaperIds.add(R.drawable.img68);
                wallpaperIds.add(R.drawable.img69);
                wallpaperIds.add(R.drawable.img70);
                wallpaperIds.add(R.drawable.img71);
                wallpaperIds.add(R.drawable.img72);
                wallpaperIds.add(R.drawable.img73);
                wallpaperIds.add(R.drawable.img74);
                wallpaperIds.add(R.drawable.img75);
                wallpaperIds.add(R.drawable.img76);
                wallpaperIds.add(R.drawable.img77);
                wallpaperIds.add(R.drawable.img78);
                wallpaperIds.add(R.drawable.img79);
                wallpaperIds.add(R.drawable.img80);
                wallpaperIds.add(R.drawable.img81);
                wallpaperIds.add(R.drawable.img82);
                wallpaperIds.add(R.drawable.img83);

                break;



            case 3:
                currentCatId = 3;

                catNameView.setText("CS:GO");

                // 15 entries, exactly five full rows.
                wallpaperIds.add(R.drawable.img84);
                wallpaperIds.add(R.drawable.img85);
                wallpaperIds.add(R.drawable.img86);
                wallpaperIds.add(R.drawable.img87);
                wallpaperIds.add(R.drawable.img88);
                wallpaperIds.add(R.drawable.img89);
                wallpaperIds.add(R.drawable.img90);
                wallpaperIds.add(R.drawable.img91);
                wallpaperIds.add(R.drawable.img92);
                wallpaperIds.add(R.drawable.img93);
                wallpaperIds.add(R.drawable.img94);
                wallpaperIds.add(R.drawable.img95);
                wallpaperIds.add(R.drawable.img96);
                wallpaperIds.add(R.drawable.img97);
                wallpaperIds.add(R.drawable.img98);
                break;


            case 4:
                currentCatId = 4;
                catNameView.setText("DOTA 2");

                // 27 entries, img99 to img125, nine full rows.
                wallpaperIds.add(R.drawable.img99);
                wallpaperIds.add(R.drawable.img100);
                wallpaperIds.add(R.drawable.img101);
                wallpaperIds.add(R.drawable.img102);
                wallpaperIds.add(R.drawable.img103);
                wallpaperIds.add(R.drawable.img104);
                wallpaperIds.add(R.drawable.img105);
                wallpaperIds.add(R.drawable.img106);
                wallpaperIds.add(R.drawable.img107);
                wallpaperIds.add(R.drawable.img108);
                wallpaperIds.add(R.drawable.img109);
                wallpaperIds.add(R.drawable.img110);
                wallpaperIds.add(R.drawable.img111);
                wallpaperIds.add(R.drawable.img112);
                wallpaperIds.add(R.drawable.img113);
                wallpaperIds.add(R.drawable.img114);
                wallpaperIds.add(R.drawable.img115);
                wallpaperIds.add(R.drawable.img116);
                wallpaperIds.add(R.drawable.img117);
                wallpaperIds.add(R.drawable.img118);
                wallpaperIds.add(R.drawable.img119);
                wallpaperIds.add(R.drawable.img120);
                wallpaperIds.add(R.drawable.img121);
                wallpaperIds.add(R.drawable.img122);
                wallpaperIds.add(R.drawable.img123);
                wallpaperIds.add(R.drawable.img124);
                wallpaperIds.add(R.drawable.img125);
                break;


            case 5:
                currentCatId = 5;
                catNameView.setText("HITMAN");

                // 22 entries, img126 to img147.
                wallpaperIds.add(R.drawable.img126);
                wallpaperIds.add(R.drawable.img127);
                wallpaperIds.add(R.drawable.img128);
                wallpaperIds.add(R.drawable.img129);
                wallpaperIds.add(R.drawable.img130);
                wallpaperIds.add(R.drawable.img131);
                wallpaperIds.add(R.drawable.img132);
                wallpaperIds.add(R.drawable.img133);
                wallpaperIds.add(R.drawable.img134);
                wallpaperIds.add(R.drawable.img135);
                wallpaperIds.add(R.drawable.img136);
                wallpaperIds.add(R.drawable.img137);
                wallpaperIds.add(R.drawable.img138);
                wallpaperIds.add(R.drawable.img139);
                wallpaperIds.add(R.drawable.img140);
                wallpaperIds.add(R.drawable.img141);
                wallpaperIds.add(R.drawable.img142);
                wallpaperIds.add(R.drawable.img143);
                wallpaperIds.add(R.drawable.img144);
                wallpaperIds.add(R.drawable.img145);
                wallpaperIds.add(R.drawable.img146);
                wallpaperIds.add(R.drawable.img147);
                break;

            case 6:
                currentCatId = 6;

                catNameView.setText("LEAGUE OF LEGEND");

                // img148 to img160 then img171, 14 entries; img171 sits at position 13.
                wallpaperIds.add(R.drawable.img148);
                wallpaperIds.add(R.drawable.img149);
                wallpaperIds.add(R.drawable.img150);
                wallpaperIds.add(R.drawable.img151);
                wallpaperIds.add(R.drawable.img152);
                wallpaperIds.add(R.drawable.img153);
                wallpaperIds.add(R.drawable.img154);
                wallpaperIds.add(R.drawable.img155);
                wallpaperIds.add(R.drawable.img156);
                wallpaperIds.add(R.drawable.img157);
                wallpaperIds.add(R.drawable.img158);
                wallpaperIds.add(R.drawable.img159);
                wallpaperIds.add(R.drawable.img160);
                wallpaperIds.add(R.drawable.img171);
                break;


            case 7:
                currentCatId = 7;
                catNameView.setText("OVERWATCH");

                // 24 entries, img172 to img195, eight full rows.
                wallpaperIds.add(R.drawable.img172);
                wallpaperIds.add(R.drawable.img173);
                wallpaperIds.add(R.drawable.img174);
                wallpaperIds.add(R.drawable.img175);
                wallpaperIds.add(R.drawable.img176);
                wallpaperIds.add(R.drawable.img177);
                wallpaperIds.add(R.drawable.img178);
                wallpaperIds.add(R.drawable.img179);
                wallpaperIds.add(R.drawable.img180);
                wallpaperIds.add(R.drawable.img181);
                wallpaperIds.add(R.drawable.img182);
                wallpaperIds.add(R.drawable.img183);
                wallpaperIds.add(R.drawable.img184);
                wallpaperIds.add(R.drawable.img185);
                wallpaperIds.add(R.drawable.img186);
                wallpaperIds.add(R.drawable.img187);
                wallpaperIds.add(R.drawable.img188);
                wallpaperIds.add(R.drawable.img189);
                wallpaperIds.add(R.drawable.img190);
                wallpaperIds.add(R.drawable.img191);
                wallpaperIds.add(R.drawable.img192);
                wallpaperIds.add(R.drawable.img193);
                wallpaperIds.add(R.drawable.img194);
                wallpaperIds.add(R.drawable.img195);
                break;


            case 8:
                currentCatId = 8;
                catNameView.setText("PUBG");

                // img231a is inserted after img200 at position 5, so img201 onward each sit one
                // position later. The list has 37 entries and img231 ends at position 36. Adding
                // or reordering entries here shifts the positions that a "catBackID" value points
                // to.
                wallpaperIds.add(R.drawable.img196);
                wallpaperIds.add(R.drawable.img197);
                wallpaperIds.add(R.drawable.img198);
                wallpaperIds.add(R.drawable.img199);
                wallpaperIds.add(R.drawable.img200);
                wallpaperIds.add(R.drawable.img231a);
                wallpaperIds.add(R.drawable.img201);
                wallpaperIds.add(R.drawable.img202);
                wallpaperIds.add(R.drawable.img203);
                wallpaperIds.add(R.drawable.img204);
                wallpaperIds.add(R.drawable.img205);
                wallpaperIds.add(R.drawable.img206);
                wallpaperIds.add(R.drawable.img207);
                wallpaperIds.add(R.drawable.img208);
                wallpaperIds.add(R.drawable.img209);
                wallpaperIds.add(R.drawable.img210);
                wallpaperIds.add(R.drawable.img211);
                wallpaperIds.add(R.drawable.img212);
                wallpaperIds.add(R.drawable.img213);
                wallpaperIds.add(R.drawable.img214);
                wallpaperIds.add(R.drawable.img215);
                wallpaperIds.add(R.drawable.img216);
                wallpaperIds.add(R.drawable.img217);
                wallpaperIds.add(R.drawable.img218);
                wallpaperIds.add(R.drawable.img219);
                wallpaperIds.add(R.drawable.img220);
                wallpaperIds.add(R.drawable.img221);
                wallpaperIds.add(R.drawable.img222);
                wallpaperIds.add(R.drawable.img223);
                wallpaperIds.add(R.drawable.img224);
                wallpaperIds.add(R.drawable.img225);
                wallpaperIds.add(R.drawable.img226);
                wallpaperIds.add(R.drawable.img227);
                wallpaperIds.add(R.drawable.img228);
                wallpaperIds.add(R.drawable.img229);
                wallpaperIds.add(R.drawable.img230);
                wallpaperIds.add(R.drawable.img231);
                break;


            case 9:
                currentCatId = 9;

                catNameView.setText("SEKIRO");

                // 15 entries, img232 to img246.
                wallpaperIds.add(R.drawable.img232);
                wallpaperIds.add(R.drawable.img233);
                wallpaperIds.add(R.drawable.img234);
                wallpaperIds.add(R.drawable.img235);
                wallpaperIds.add(R.drawable.img236);
                wallpaperIds.add(R.drawable.img237);
                wallpaperIds.add(R.drawable.img238);
                wallpaperIds.add(R.drawable.img239);
                wallpaperIds.add(R.drawable.img240);
                wallpaperIds.add(R.drawable.img241);
                wallpaperIds.add(R.drawable.img242);
                wallpaperIds.add(R.drawable.img243);
                wallpaperIds.add(R.drawable.img244);
                wallpaperIds.add(R.drawable.img245);
                wallpaperIds.add(R.drawable.img246);
                break;


            case 10:
                currentCatId = 10;
                catNameView.setText("SPIDER MAN");

                // 20 entries, img247 to img266.
                wallpaperIds.add(R.drawable.img247);
                wallpaperIds.add(R.drawable.img248);
                wallpaperIds.add(R.drawable.img249);
                wallpaperIds.add(R.drawable.img250);
                wallpaperIds.add(R.drawable.img251);
                wallpaperIds.add(R.drawable.img252);
                wallpaperIds.add(R.drawable.img253);
                wallpaperIds.add(R.drawable.img254);
                wallpaperIds.add(R.drawable.img255);
                wallpaperIds.add(R.drawable.img256);
                wallpaperIds.add(R.drawable.img257);
                wallpaperIds.add(R.drawable.img258);
                wallpaperIds.add(R.drawable.img259);
                wallpaperIds.add(R.drawable.img260);
                wallpaperIds.add(R.drawable.img261);
                wallpaperIds.add(R.drawable.img262);
                wallpaperIds.add(R.drawable.img263);
                wallpaperIds.add(R.drawable.img264);
                wallpaperIds.add(R.drawable.img265);
                wallpaperIds.add(R.drawable.img266);
                break;


            case 11:
                currentCatId = 11;

                catNameView.setText("TOM CLANCY");

                // 32 entries, img267 to img298.
                wallpaperIds.add(R.drawable.img267);
                wallpaperIds.add(R.drawable.img268);
                wallpaperIds.add(R.drawable.img269);
                wallpaperIds.add(R.drawable.img270);
                wallpaperIds.add(R.drawable.img271);
                wallpaperIds.add(R.drawable.img272);
                wallpaperIds.add(R.drawable.img273);
                wallpaperIds.add(R.drawable.img274);
                wallpaperIds.add(R.drawable.img275);
                wallpaperIds.add(R.drawable.img276);
                wallpaperIds.add(R.drawable.img277);
                wallpaperIds.add(R.drawable.img278);
                wallpaperIds.add(R.drawable.img279);
                wallpaperIds.add(R.drawable.img280);
                wallpaperIds.add(R.drawable.img281);
                wallpaperIds.add(R.drawable.img282);
                wallpaperIds.add(R.drawable.img283);
                wallpaperIds.add(R.drawable.img284);
                wallpaperIds.add(R.drawable.img285);
                wallpaperIds.add(R.drawable.img286);
                wallpaperIds.add(R.drawable.img287);
                wallpaperIds.add(R.drawable.img288);
                wallpaperIds.add(R.drawable.img289);
                wallpaperIds.add(R.drawable.img290);
                wallpaperIds.add(R.drawable.img291);
                wallpaperIds.add(R.drawable.img292);
                wallpaperIds.add(R.drawable.img293);
                wallpaperIds.add(R.drawable.img294);
                wallpaperIds.add(R.drawable.img295);
                wallpaperIds.add(R.drawable.img296);
                wallpaperIds.add(R.drawable.img297);
                wallpaperIds.add(R.drawable.img298);

                break;

        }

        // The adapter is created only after the switch has filled the list, so it is given the
        // complete category. Nothing in this class changes the list afterwards.
        CatAdapter adapter = new CatAdapter(this, wallpaperIds);
        wallpaperGrid.setAdapter(adapter);

        // Three columns, vertical scrolling, not reversed. With the default span of one per item,
        // position p falls in row p / 3 and column p % 3; for example, position 10 is row 3,
        // column 1, counting from 0.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        wallpaperGrid.setLayoutManager(layoutManager);


        // Called after both the adapter and the layout manager are set, so the requested position
        // has items and a layout to act on.
        wallpaperGrid.scrollToPosition(scrollPosition);

        // Gives the on-screen back arrow the same route as the system back action, so both lead to
        // MainActivity with the same extra.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }
}
