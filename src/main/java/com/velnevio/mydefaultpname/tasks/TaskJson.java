/*
 * Serializable holder for task configuration: section and leaderBoard label text plus a logo image
 * name nested under images, with Lombok @Data generating accessors, equals, hashCode and toString
 * for each class.
 */
package com.velnevio.mydefaultpname.tasks;

import java.io.Serializable;

import lombok.Data;

@Data
public class TaskJson implements Serializable {

    private TaskLabel labels;
    private TaskImage images;

    @Data
    public static class TaskImage implements Serializable {

        private TaskLogo logo;
    }

    @Data
    public static class TaskLogo implements Serializable {

        private String imageName;
    }

    @Data
    public static class TaskLabel implements Serializable {

        private String section;
        private String leaderBoard;
    }
}
