// Stand-in for SeizeRecyclerView's SeizePosition (com.wangjie.seizerecyclerview), which no
// registry serves: where a holder sits in the list of the source that feeds it.
package com.wangjie.seizerecyclerview;

public class SeizePosition {

    private final int subSourcePosition;

    public SeizePosition(int subSourcePosition) {
        this.subSourcePosition = subSourcePosition;
    }

    public int getSubSourcePosition() {
        return subSourcePosition;
    }
}
