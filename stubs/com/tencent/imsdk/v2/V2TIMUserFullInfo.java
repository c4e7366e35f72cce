// Stand-in for Tencent IM V2TIMUserFullInfo: the profile fields the app sets for the logged-in user.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private String faceUrl;

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    String getFaceUrl() {
        return faceUrl;
    }
}
