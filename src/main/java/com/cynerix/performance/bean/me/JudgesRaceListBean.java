/*
 * Describes races assigned to a judge. Each DataBean holds a sign id, a race id with its RaceBean,
 * and a stage id with its StageBean. Getters return the nested objects as given, which may be
 * null. Title and thumb are read from the race, and name from the stage.
 */
package com.cynerix.performance.bean.me;

public class JudgesRaceListBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String created_at;
            private int sign_id;
            /**
             * race_id sits beside the race object, and StageBean keeps its own race_id, so one
             * race id can appear in three places with no check that they match.
             */
            private int race_id;
            private RaceBean race;
            /**
             * stage_id is stored apart from the stage object, and nothing ties the two together.
             */
            private int stage_id;
            private StageBean stage;

            public DataBean(int id, String created_at, int sign_id, int race_id, RaceBean race, int stage_id, StageBean stage) {
                this.id = id;
                this.created_at = created_at;
                this.sign_id = sign_id;
                this.race_id = race_id;
                this.race = race;
                this.stage_id = stage_id;
                this.stage = stage;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getRace_id() {
                return race_id;
            }

            public RaceBean getRace() {
                return race;
            }

            public int getStage_id() {
                return stage_id;
            }

            public StageBean getStage() {
                return stage;
            }

            public static class RaceBean {

                private int id;
                private String title;
                private String thumb;

                public RaceBean(int id, String title, String thumb) {
                    this.id = id;
                    this.title = title;
                    this.thumb = thumb;
                }

                public String getTitle() {
                    return title;
                }

                public String getThumb() {
                    return thumb;
                }
            }

            /**
             * Only name can be read. race_id is stored without a getter.
             */
            public static class StageBean {

                private int race_id;
                private String name;

                public StageBean(int race_id, String name) {
                    this.race_id = race_id;
                    this.name = name;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
