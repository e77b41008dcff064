/*
 * Two ints, rank and total, read-only and 0 until set.
 */
package com.tornevo.core.model;

public class RankModel {
    private int rank;
    private int total;

    public int getRank() { return rank; }

    public int getTotal() { return total; }
}
