/*
 * RecyclerView that picks its own layout after XML inflation. It works out a column count from
 * device type, orientation and display width, then installs a grid or linear layout manager to
 * match, and on tablets with one column it adds side padding. The three steps run in this order
 * because each one reads the field set by the step before it.
 */
package ru.cyvatix.screen.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.cyvatix.core.R;
import ru.cyvatix.utils.AndroidUtils;

public class AdaptiveRecyclerView extends RecyclerView {

    public int columnsCount;
    public LayoutManager layoutManager;

    public AdaptiveRecyclerView(Context context) {
        super(context);
    }

    public AdaptiveRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptiveRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getColumnsCount() {
        return columnsCount;
    }

    /**
     * Runs only for views inflated from XML; a view built through a constructor in code keeps
     * columnsCount at 0 and gets no layout manager from this class.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        columnsCount = calculateColumnsCount();
        setLayoutManager(createLayoutManager());
        setSingleColumnRecyclerViewPaddings();
    }

    public final LayoutManager createLayoutManager() {
        if (columnsCount > 1) {
            layoutManager = new GridLayoutManager(getContext(), columnsCount);
        } else {
            layoutManager = new LinearLayoutManager(getContext());
        }
        return layoutManager;
    }

    /**
     * Worked example with a 300 px minimum card width and a 16 px margin: a portrait tablet needs
     * 300*2+16*3 = 648 px for two columns, and landscape needs 300*3+16*4 = 964 px for three.
     * Narrower landscape screens still get two columns, and phones stay at one.
     */
    public final int calculateColumnsCount() {
        final int directionCardViewMinWidth = getResources().getDimensionPixelSize(R.dimen.direction_card_view_min_width);
        final int directionCardViewLeftMargin = getResources().getDimensionPixelSize(R.dimen.direction_card_view_left_margin);
        int columns = 1;
		/*
		 * Don't show multiple columns on phones 
		 */
        if (!AndroidUtils.isPhone(getContext())) {
            if (AndroidUtils.isPortrait(getContext())) {
			/*
			 * Two columns in portrait only when two cards fit the display width
			 */
                if (AndroidUtils.getDisplayWidth(getContext()) >= (directionCardViewMinWidth * 2 + directionCardViewLeftMargin * 3)) {
                    columns = 2;
                }
            } else if (AndroidUtils.getDisplayWidth(getContext()) >= (directionCardViewMinWidth * 3 + directionCardViewLeftMargin * 4)) {
                columns = 3;
            } else {
                columns = 2;
            }
        }
        return columns;

    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so this instanceof test is what picks out the
     * one-column case; only left and right padding change.
     */
    public final void setSingleColumnRecyclerViewPaddings() {
        if (AndroidUtils.isTablet(getContext()) && !(layoutManager instanceof GridLayoutManager)) {
            int padding = getResources().getDimensionPixelSize(R.dimen.direction_card_view_single_column_padding);
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        }
    }
}
