package com.torvetec.inside.utils.videoupload;

/**
 * 视频发布的参数、结果和回调
 */
public class TXUGCPublishTypeDef {

    /**
     * 发布参数：点播签名和本地视频路径
     */
    public static class TXPublishParam {
        public String signature;
        public String videoPath;
    }

    /**
     * 发布结果：retCode 0 成功，此时 videoId、videoURL 有值；否则 descMsg 为原因
     */
    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
