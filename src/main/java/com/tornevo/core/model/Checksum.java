/*
 * Holds one checksum string, which Gson fills from the CHECKSUMHASH key.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class Checksum {
    @SerializedName("CHECKSUMHASH")
    private String checksumHash;

    public String getChecksumHash() { return checksumHash; }
}
