/*
 * Plain holder for one frame's uri and preview uri, filled through its setters by
 * FrameDatabaseHelper.getFramesById.
 */
package com.like.photo.effects.database;

public class FrameRecord {

    public String uri;
    public String previewUri;


    public String getPreviewUri() {
        return previewUri;
    }

    public void setPreviewUri(String previewUri) {
        this.previewUri = previewUri;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

}
