/*
 * Stand-in for the sliding root menu layout (the library is not served). It hosts the menu, the
 * click consumer and the root view on top. Opening and closing move the root aside and run the root
 * transformation from 0 (closed) to 1 (open), telling the drag listeners the progress and the
 * drag-state listeners the start and the end. A locked menu stays as it is. Drag gestures are left
 * out; while the menu is open a tap on the root closes it unless the content stays clickable.
 */
package com.yarolegovich.slidingrootnav;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.MenuController;
import app.listener.MenuDragListener;
import app.listener.MenuDragStateListener;
import app.transform.ViewTransformer;

import java.util.ArrayList;
import java.util.List;

public class SlidingRootNavLayout extends FrameLayout implements MenuController {
    private static final long DURATION_MS = 250;

    private final List<MenuDragListener> dragListeners = new ArrayList<>();
    private final List<MenuDragStateListener> dragStateListeners = new ArrayList<>();
    private ViewTransformer rootTransformation;
    private View rootView;
    private int maxDragDistance;
    private int gravity;
    private boolean contentClickableWhenMenuOpened;
    private boolean menuLocked;
    private float progress;
    private ValueAnimator animator;

    public SlidingRootNavLayout(Context context) {
        super(context);
    }

    public void setRootTransformation(ViewTransformer rootTransformation) {
        this.rootTransformation = rootTransformation;
    }

    public void setMaxDragDistance(int maxDragDistance) {
        this.maxDragDistance = maxDragDistance;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setContentClickableWhenMenuOpened(boolean clickable) {
        this.contentClickableWhenMenuOpened = clickable;
    }

    public void setMenuLocked(boolean locked) {
        this.menuLocked = locked;
    }

    public void addDragListener(MenuDragListener listener) {
        dragListeners.add(listener);
    }

    public void addDragStateListener(MenuDragStateListener listener) {
        dragStateListeners.add(listener);
    }

    public void openMenu(boolean animated) {
        moveTo(1f, animated);
    }

    @Override
    public boolean isMenuClosed() {
        return progress == 0f;
    }

    @Override
    public boolean isMenuLocked() {
        return menuLocked;
    }

    @Override
    public void closeMenu() {
        moveTo(0f, true);
    }

    @Override
    public void openMenu() {
        openMenu(true);
    }

    /**
     * In this stub, opening and closing are driven by a fixed 250 ms ValueAnimator that sets the
     * root's translation. The library instead slides the root with a ViewDragHelper and reports
     * drag start and end from the helper's state changes.
     */
    private void moveTo(final float target, boolean animated) {
        if (menuLocked || progress == target) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        for (MenuDragStateListener listener : dragStateListeners) {
            listener.onDragStart();
        }
        if (!animated) {
            apply(target);
            ended(target);
            return;
        }
        animator = ValueAnimator.ofFloat(progress, target).setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                apply((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ended(target);
            }
        });
        animator.start();
    }

    private void apply(float progress) {
        this.progress = progress;
        rootTransformation.transform(progress, rootView);
        int side = gravity == Gravity.RIGHT ? -1 : 1;
        rootView.setTranslationX(side * maxDragDistance * progress);
        for (MenuDragListener listener : dragListeners) {
            listener.onDrag(progress);
        }
    }

    private void ended(float target) {
        for (MenuDragStateListener listener : dragStateListeners) {
            listener.onDragEnd(target == 1f);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Rect bounds = new Rect();
        rootView.getHitRect(bounds);
        return !isMenuClosed() && !contentClickableWhenMenuOpened
                && bounds.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            closeMenu();
        }
        return true;
    }
}
