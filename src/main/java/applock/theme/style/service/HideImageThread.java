package applock.theme.style.service;

import applock.theme.style.data.HideImage;

import java.util.Iterator;
import java.util.List;

class HideImageThread extends Thread {
	private final List images;
	final HideImageService hider;

	HideImageThread(HideImageService hider, List images) {
		this.hider = hider;
		this.images = images;
	}

	@Override
	public void run() {
		// Hides images one by one in list order on this thread; an element that is not a HideImage
		// throws ClassCastException and ends the run.
		for (Iterator it = images.iterator(); it.hasNext();)
			hider.hideImage((HideImage) it.next());
	}
}
