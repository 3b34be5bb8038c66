package ru.cyvatix.screen.common.model;

/**
 * A model whose view can be expanded or collapsed: state 0 is expanded, 1 is collapsed.
 */
public class ExpandableModel {

    private int state;

    public ExpandableModel() {
    }

    public ExpandableModel(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
