/*
 * Reply with a status and a RankModel under data.
 */
package com.tornevo.core.model;

public class RankResponse {
    private int status;
    private RankModel data;

    public RankModel getData() { return data; }

    @Override
    public String toString() {
        // When data is null this prints rank=null; otherwise it joins rank and total with a slash,
        // so status 1 with rank 3 of 120 gives RankResponse{status=1, rank=3/120}.
        return "RankResponse{status=" + status + ", rank=" + (data == null ? null : data.getRank() + "/" + data.getTotal()) + "}";
    }
}
