package cn.bmob.utils;

import android.os.Process;

/**
 * Ends the process once the crash toast has had time to show.
 */
class ExitThread extends Thread {
	static final long DELAY_MS = 3000;

	final CrashHandler handler;

	ExitThread(CrashHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			// An interrupted sleep still kills the process, only sooner.
			sleep(DELAY_MS);
		} catch (InterruptedException e) {
		}
		Process.killProcess(Process.myPid());
	}
}
