package applock.theme.style.service;

import applock.theme.style.data.HideImage;

import java.util.Iterator;
import java.util.List;

class HideImageThread extends Thread {
	private final List<HideImage> images;
	final HideImageService hider;

	HideImageThread(HideImageService hider, List<HideImage> images) {
		this.hider = hider;
		this.images = images;
	}

	@Override
	public void run() {
		// Hides images one by one in list order on this thread.
		for (Iterator<HideImage> it = images.iterator(); it.hasNext();)
			hider.hideImage(it.next());
	}
}
