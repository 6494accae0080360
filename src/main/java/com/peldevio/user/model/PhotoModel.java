/*
 * Pairs a photo path with a checked flag; equals and hashCode look only at the path, so two models
 * for one path match whatever their flags.
 */
package com.peldevio.user.model;

import java.io.Serializable;

public class PhotoModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean isChecked;

	private String originalPath;

	public PhotoModel() {
	}

	public PhotoModel(String originalPath) {
		this.originalPath = originalPath;
	}

	public PhotoModel(String originalPath, boolean isChecked) {
		super();
		this.originalPath = originalPath;
		this.isChecked = isChecked;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof PhotoModel))
			return false;

		PhotoModel u = (PhotoModel) o;
		// Two null paths count as equal; a null path never equals a non-null one.
		if (this.originalPath == null) {
			if (u.originalPath != null)
				return false;
		} else if (!this.originalPath.equals(u.originalPath))
			return false;

		return true;
	}

	public String getOriginalPath() {
		return originalPath;
	}

	@Override
	public int hashCode() {
		int result = 1;
		// Starting from 1, a null path hashes to 31 and any other path to 31 plus the path's
		// String hash.
		result = 31 * result + (this.originalPath == null ? 0 : originalPath.hashCode());
		return result;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		// Prints on every call, even when the flag is unchanged.
		System.out.println("checked " + isChecked + " for " + originalPath);
		this.isChecked = isChecked;
	}

	public void setOriginalPath(String originalPath) {
		this.originalPath = originalPath;
	}

}
