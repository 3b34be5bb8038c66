/*
 * A RecyclerView item animator that collects announced removals, moves and additions and starts
 * them together in runPendingAnimations: removals first, then moves, then additions. A holder
 * stays in a pending list until started and in a running list until its animation ends, and
 * isRunning is true while any list holds something. Moves are animated here by easing the
 * translation back to 0. Adds and removes are left to subclasses, whose end listeners take the
 * holder off the running list and report it. When the last list empties, the animator reports that
 * all animations finished.
 */
package com.ixdelia.ui.recycler;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs add and remove animations that subclasses describe in animateAddImpl and
 * animateRemoveImpl; their animations must end through DefaultAddVpaListener and
 * DefaultRemoveVpaListener. Moves slide the item to its new place. Additions are staggered by
 * adapter position.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    /**
     * Announced through animate* calls but not started yet; runPendingAnimations empties these
     * lists.
     */
    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingMoves = new ArrayList<>();
    /**
     * Started and not yet ended; the end listeners remove entries from these lists.
     */
    private final List<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();

    /**
     * Puts the item where its add animation starts.
     */
    protected abstract void preAnimateAddImpl(RecyclerView.ViewHolder holder);

    /**
     * The animation started here needs a DefaultAddVpaListener for this holder, otherwise the
     * holder stays in addAnimations and isRunning stays true.
     */
    protected abstract void animateAddImpl(RecyclerView.ViewHolder holder);

    protected abstract void animateRemoveImpl(RecyclerView.ViewHolder holder);

    public long getAddDelay(RecyclerView.ViewHolder holder) {
        // The delay grows with position. With an add duration of 120 ms, position 0 starts at once
        // and position 4 after 4 × 120 / 4 = 120 ms. abs turns NO_POSITION (-1) into 30 ms instead
        // of a negative delay.
        return Math.abs(holder.getAdapterPosition() * getAddDuration() / 4);
    }

    public long getRemoveDelay(RecyclerView.ViewHolder holder) {
        // The same formula, applied to the position the item had before the change.
        return Math.abs(holder.getOldPosition() * getRemoveDuration() / 4);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Any animation still on this holder is finished first, so the holder is never tracked
        // twice.
        endAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        // The view takes its start state now, while the add waits in the pending list.
        preAnimateAddImpl(holder);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Adding any translation left by an interrupted animation makes the slide start where the
        // view is drawn.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        // The item is already in place, so it is reported finished at once; false tells
        // RecyclerView that runPendingAnimations is not needed for it.
        if (fromX == toX && fromY == toY) {
            dispatchMoveFinished(holder);
            return false;
        }
        // The view is moved back visually to its old spot. Going from y 200 to y 100 sets
        // translationY to 100, and the move then animates it to 0.
        view.setTranslationX(fromX - toX);
        view.setTranslationY(fromY - toY);
        pendingMoves.add(holder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            removeAnimations.add(holder);
            animateRemoveImpl(holder);
        }
        pendingRemovals.clear();
        for (final RecyclerView.ViewHolder holder : pendingMoves) {
            moveAnimations.add(holder);
            ViewCompat.animate(holder.itemView)
                    .translationX(0)
                    .translationY(0)
                    .setDuration(getMoveDuration())
                    .setListener(new VpaListener() {
                        @Override
                        public void onAnimationEnd(View view) {
                            // Also resets alpha before the holder is reported.
                            clear(view);
                            moveAnimations.remove(holder);
                            dispatchMoveFinished(holder);
                            dispatchFinishedWhenDone();
                        }
                    })
                    .start();
        }
        pendingMoves.clear();
        for (RecyclerView.ViewHolder holder : pendingAdditions) {
            addAnimations.add(holder);
            animateAddImpl(holder);
        }
        pendingAdditions.clear();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // Pending holders are reset and reported finished; running ones are only cancelled here,
        // and their listeners do the bookkeeping.
        ViewCompat.animate(holder.itemView).cancel();
        if (pendingRemovals.remove(holder)) {
            clear(holder.itemView);
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            clear(holder.itemView);
            dispatchAddFinished(holder);
        }
        if (pendingMoves.remove(holder)) {
            clear(holder.itemView);
            dispatchMoveFinished(holder);
        }
        // Reports that all animations finished if this was the last outstanding holder.
        dispatchFinishedWhenDone();
    }

    @Override
    public void endAnimations() {
        // Copied first, because endAnimation removes holders from the pending lists while this
        // loop runs.
        List<RecyclerView.ViewHolder> all = new ArrayList<>();
        all.addAll(pendingRemovals);
        all.addAll(pendingAdditions);
        all.addAll(pendingMoves);
        all.addAll(removeAnimations);
        all.addAll(addAnimations);
        all.addAll(moveAnimations);
        for (RecyclerView.ViewHolder holder : all) {
            endAnimation(holder);
        }
        // Still reports completion when every list was already empty and no endAnimation ran.
        dispatchFinishedWhenDone();
    }

    @Override
    public boolean isRunning() {
        return !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty() || !pendingMoves.isEmpty()
                || !removeAnimations.isEmpty() || !addAnimations.isEmpty() || !moveAnimations.isEmpty();
    }

    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /**
     * Undoes what the animations change: full alpha and no translation.
     */
    private static void clear(View view) {
        view.setAlpha(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

    private static class VpaListener implements ViewPropertyAnimatorListener {
        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
        }

        @Override
        public void onAnimationCancel(View view) {
        }
    }

    protected class DefaultAddVpaListener extends VpaListener {
        private final RecyclerView.ViewHolder holder;

        public DefaultAddVpaListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationCancel(View view) {
            // A cancel only resets the view; removal from addAnimations and the report happen in
            // onAnimationEnd.
            clear(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            clear(view);
            // Detaches this listener from the view's animator, so a later animation of the same
            // view does not call it again.
            ViewCompat.animate(view).setListener(null);
            addAnimations.remove(holder);
            dispatchAddFinished(holder);
            dispatchFinishedWhenDone();
        }
    }

    protected class DefaultRemoveVpaListener extends VpaListener {
        private final RecyclerView.ViewHolder holder;

        public DefaultRemoveVpaListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationCancel(View view) {
            // Resets only the view; the bookkeeping for removeAnimations happens in
            // onAnimationEnd.
            clear(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            clear(view);
            ViewCompat.animate(view).setListener(null);
            // Once this holder leaves removeAnimations, dispatchFinishedWhenDone can report that
            // everything is done.
            removeAnimations.remove(holder);
            dispatchRemoveFinished(holder);
            dispatchFinishedWhenDone();
        }
    }
}
