/*
 * Loads sound effects from the classpath as AudioClips and shares them as static instances. play
 * limits how often each instance plays using its own wait.
 */
package jaldefen.ld26;

import java.applet.Applet;
import java.applet.AudioClip;
import java.net.URL;

public class Sound {
	public static Sound
		bump = new Sound("res/bump.wav",1000),
		rumble = new Sound("res/rumble.wav",500),
		hit = new Sound("res/hit.wav",500),
		dig = new Sound("res/dig.wav",0),
		hurt = new Sound("res/hurt.wav",0),
		max = new Sound("res/max.wav",1000);
	
	// Minimum milliseconds between two plays of this sound
	private int playWait;
	private long lastPlayTime = 0;
	
	private AudioClip sound;
	
	public Sound(String path, int wait){
		playWait = wait;
		try {
			URL url = this.getClass().getClassLoader().getResource(path);
			sound = Applet.newAudioClip(url);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public void play(){
		// For example, bump waits 1000 ms, so calls within a second of its last play are dropped,
		// while dig, with a wait of 0, plays on every call.
		if (System.currentTimeMillis() >= lastPlayTime + playWait) {
			sound.play();
			lastPlayTime = System.currentTimeMillis();
		}
	}
	
	public void loop(){
		sound.loop();
	}
	
	public void stop(){
		sound.stop();
	}
}
