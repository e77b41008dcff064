package com.tornevo.core.model;

/**
 * A downloaded (or downloading) video or PDF: what it is, where it comes from and is saved,
 * whether the saved file is encrypted ("0"/"1"), and when it expires (epoch millis, "0" = never).
 */
public class NewDownloadModel {
    private String id;
    private String name;
    private String imageLink;
    private String downloadLink;
    private String savedPath;
    private String encryption;
    private String expiration;

    public NewDownloadModel() {
    }

    /** A new download, not encrypted yet and never expiring. */
    public NewDownloadModel(String id, String name, String downloadLink, String savedPath) {
        this.id = id;
        this.name = name;
        this.downloadLink = downloadLink;
        this.savedPath = savedPath;
        this.encryption = "0";
        this.expiration = "0";
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getImageLink() { return imageLink; }
    public String getDownloadLink() { return downloadLink; }
    public String getSavedPath() { return savedPath; }
    public String getEncryption() { return encryption; }
    public void setEncryption(String encryption) { this.encryption = encryption; }
    public String getExpiration() { return expiration; }

    @Override
    public String toString() {
        return "NewDownloadModel{id='" + id + "', name='" + name + "', downloadLink='" + downloadLink
                + "', savedPath='" + savedPath + "', encryption='" + encryption + "', expiration='" + expiration + "'}";
    }
}
