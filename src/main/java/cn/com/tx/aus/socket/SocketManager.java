/*
 * Keeps one shared instance, created when the class loads; stop() has an empty body, so calling it
 * any number of times has no effect.
 */
package cn.com.tx.aus.socket;

/**
 * Stand-in: the app's message socket is not part of this code. Nothing here opens a connection,
 * so stop() has nothing to close.
 */
public class SocketManager {
	private static final SocketManager instance = new SocketManager();

	public static SocketManager getInstance() {
		return instance;
	}

	public void stop() {
	}
}
