package de.pellerex.jpmdbc.testing;

import de.pellerex.jpmdbc.jdbc.interfaces.IProgressListener;

/**
 * Prints a ten-slot progress bar every 500 ms on its own thread until bytesReadUntilNow reaches
 * bytesTotal.
 */
public class ProgressPrinter extends Thread implements IProgressListener {
	/**
	 * Start values keep run() looping, with an empty bar, until setBytesTotal and setBytesRead supply
	 * real numbers, or signalEndProgress ends it.
	 */
	private int bytesTotal = Integer.MAX_VALUE;
	private int bytesReadUntilNow = 0;
	private boolean transferStarted = false;
	private double byteProzent;
	private int counter;

	public void setBytesTotal(int bytesTotal) {
		this.bytesTotal = bytesTotal;
		// Percent per byte; with 2048 total bytes, 1024 read gives 50 percent.
		byteProzent = 100D/bytesTotal;
		counter = 0;
	}

	public void setBytesRead(int bytesReadUntilNow) {
		if (!transferStarted) {
			System.out.println("Übertragung beginnt ...");
			transferStarted = true;
		}
		this.bytesReadUntilNow = bytesReadUntilNow;
	}

	@Override
	public void run() {
		while (bytesReadUntilNow < bytesTotal) {
			try {
				String status = "[";
				// Ten slots, one per 10 percent; 50 percent gives 5 stars and 5 underscores.
				int status_value = (int)(byteProzent * bytesReadUntilNow) / 10;
				for(int i = 0; i< status_value;i++) status += "*";
				for(int i = 0; i< 10-status_value;i++) status += "_";
				status += "]";
				if(counter > 0) {
					// one counter tick is 500 ms, hence *2 for bytes per second
					double speed = (bytesReadUntilNow/counter*2/1024);
					System.out.println(status+" "+speed+" kbyte/s");
				}else {
					System.out.println(status+" measuring transfer-speed ....");
				}
				sleep(500);
				counter++;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void signalEndProgress() {
		System.out.println("Übertragung abgeschlossen");
		// ends run(), also when no cell was read
		bytesReadUntilNow = bytesTotal;
	}

	public void signalStartProgress() {
		System.out.println("Übertragung in Vorbereitung");
		// A daemon thread, so that a transfer that fails before its end signal does not keep
		// the JVM alive.
		setDaemon(true);
		// Thread.start may run only once, so a second start signal on this instance throws
		// IllegalThreadStateException.
		start();
	}

}
