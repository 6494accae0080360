package com.peldevio.user.photopick;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo folder (a MediaStore bucket): its name, the path of the picture shown for it, and its
 * photos.
 */
public class PhotoDirectory {
    private String name;
    private String coverPath;
    private List<Photo> photos = new ArrayList<Photo>();

    public PhotoDirectory(String name, String coverPath) {
        this.name = name;
        this.coverPath = coverPath;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public List<Photo> getPhotos() {
        return photos;
    }
}
