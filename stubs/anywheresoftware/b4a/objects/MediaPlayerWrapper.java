// Stand-in for the B4A MediaPlayer: plays a sound of the assets and raises <event>_complete when it ends.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
	public void Initialize2(final BA ba, String eventName) {
		final String event = eventName.toLowerCase() + "_complete";
		setObject(new MediaPlayer());
		getObject().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				ba.raiseEvent(MediaPlayerWrapper.this, event);
			}
		});
	}

	public void Load(String dir, String fileName) throws Exception {
		MediaPlayer mp = getObject();
		mp.reset();
		// Always reads from the assets, whatever dir is, unlike B4A, which opens the file in dir.
		AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName);
		mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
		fd.close();
		mp.prepare();
	}

	public void Play() {
		getObject().start();
	}
}
