/*
 * Describes one image attached to a device: its id, the owning device id, image URL, sync name,
 * sort position, status code and title, all fixed by the constructor with no setters.
 */
package com.cynerix.performance.bean.device;

public class DeviceImageListBean {

    public static class DataBean {

        private int id;
        private int device_id;
        private String image_url;
        private String sync_name;
        private int sort;
        private int status;
        private String title;

        /**
         * Parameters are stored in declared order; the two ints after sync_name are sort and then
         * status, so swapping them still compiles and the values land in each other's fields.
         */
        public DataBean(int id, int device_id, String image_url, String sync_name, int sort, int status, String title) {
            this.id = id;
            this.device_id = device_id;
            this.image_url = image_url;
            this.sync_name = sync_name;
            this.sort = sort;
            this.status = status;
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getTitle() {
            return title;
        }
    }
}
