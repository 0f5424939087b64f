/*
 * Latest promise: promise wraps the text, its images and a list of PoListBean entries, each
 * holding one content string.
 */
package com.torretro.dangjian.Entiy;

import com.torretro.dangjian.data.image.ImageResultBean;

import java.util.List;

/**
 * 最新承诺
 */
public class ShowPromiseBean {
    private Promise promise;

    public Promise getPromise() {
        return promise;
    }

    public static class Promise {
        private String promiseContent;
        private List<PoListBean> poList;
        private List<ImageResultBean> imageList;

        public String getPromiseContent() {
            return promiseContent;
        }

        public List<PoListBean> getPoList() {
            return poList;
        }

        public List<ImageResultBean> getImageList() {
            return imageList;
        }

        public static class PoListBean {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
