package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

public class avmLinuxLibrary implements InterfaceNativeLibrary {
	static boolean loaded = false;

	private native int FindDrives(String[] drivePaths, String[] driveNames);

	private native int StorageCheckVerify(String device, int[] result);

	private native int HasAccessRights(String device);

	private native int GetCdCapacity(String device, int[] capacity);

	private native int GetCdToc(String device, byte[] toc);

	private native int GetFloppyCapacity(String device, int[] capacity);

	private native int LockCd(String device);

	private native int UnlockCd(String device);

	private native int EjectCd(String device);

	private native int OpenDrive(String device, boolean writeAccess, boolean exclusiveAccess);

	private native void CloseDrive(int handle);

	private native void SeekDrive(int handle, long offset);

	private native int ReadDrive(int handle, int length, byte[] buffer);

	private native int WriteDrive(int handle, int length, byte[] buffer);

	public native boolean isFloppyWritable(int handle);

	public native boolean isDeviceWritable(int handle);

	public void initLib() throws ExceptionRequestFailed {
		Trace.logInfo(decode(""), decode("")
				+ System.getProperties().getProperty(decode("")));

		try {
			System.loadLibrary(decode(""));
			loaded = true;
			Trace.logInfo(decode(""), decode(""));
		} catch (LinkageError e) {
			Trace.logError(decode(""), decode("")
					+ e.getMessage(), e);
			throw new ExceptionRequestFailed(decode(""));
		} catch (SecurityException e) {
			Trace.logError(decode(""), decode("")
					+ e.getMessage(), e);
			throw new ExceptionRequestFailed(decode(""));
		} catch (Exception e) {
			Trace.logError(decode(""), decode(""), e);
			throw new ExceptionRequestFailed(decode(""));
		}
	}

	public int readCDDevice(int handle, int sector, byte[] buffer)
			throws ExceptionRequestFailed {
		return 0;
	}

	public int readDrive(int handle, int sector, int count, byte[] buffer)
			throws ExceptionRequestFailed {
		return 0;
	}

	public int findDrives(String[] drivePaths, String[] driveNames)
			throws ExceptionRequestFailed {
		// When JFrameVirtualMedia.H is set the native call is skipped and
		// the library load state (1 or 0) is returned instead.
		boolean skipNative = JFrameVirtualMedia.H;
		int result = loaded ? 1 : 0;
		if (!skipNative) {
			if (result == 0) {
				Trace.logError(decode(""), decode(""));
				throw new ExceptionRequestFailed();
			}
			try {
				Trace.logInfo(decode(""), decode(""));
				result = FindDrives(drivePaths, driveNames);
			} catch (Exception e) {
				Trace.logError(decode(""), decode(""), e);
				throw new ExceptionRequestFailed();
			}
		}
		try {
			Trace.logInfo(decode(""), decode("") + result);
		} catch (Exception e) {
			Trace.logError(decode(""), decode(""), e);
			throw new ExceptionRequestFailed();
		}
		return result;
	}

	public boolean storageCheckVerify(String device)
			throws ExceptionRequestFailed {
		boolean skipNative = JFrameVirtualMedia.H;

		int result = loaded ? 1 : 0;
		if (!skipNative) {
			if (result == 0) {
				Trace.logError(decode(""), decode(""));
				throw new ExceptionRequestFailed();
			}
			try {
				Trace.logInfo(decode(""), decode(""));
				result = StorageCheckVerify(device, null);
			} catch (Exception e) {
				Trace.logError(decode(""), decode(""), e);
				throw new ExceptionRequestFailed();
			}
		}
		int value;
		if (!skipNative)
			value = result;
		else
			value = result != 0 ? 1 : 0;
		return value != 0;
	}

	public boolean hasAccessRights(String device) throws ExceptionRequestFailed {
		boolean skipNative = JFrameVirtualMedia.H;

		int result = loaded ? 1 : 0;
		if (!skipNative) {
			if (result == 0) {
				Trace.logError(decode(""), decode(""));
				throw new ExceptionRequestFailed();
			}
			try {
				Trace.logInfo(decode(""), decode(""));
				result = HasAccessRights(device);
			} catch (Exception e) {
				Trace.logError(decode(""), decode(""), e);
				throw new ExceptionRequestFailed();
			}
		}
		int value;
		if (!skipNative)
			value = result;
		else
			value = result != 0 ? 1 : 0;
		return value != 0;
	}

	public int getCdCapacity(String device, int[] capacity) throws ExceptionRequestFailed {
		int result = loaded ? 1 : 0;
		boolean skipNative = JFrameVirtualMedia.H;

		if (!skipNative) {
			if (result == 0) {
				Trace.logError(decode(""), decode(""));
				throw new ExceptionRequestFailed();
			}
			try {
				Trace.logInfo(decode(""), decode(""));
				result = GetCdCapacity(device, capacity);
			} catch (Exception e) {
				Trace.logError(decode(""), decode(""), e);
				throw new ExceptionRequestFailed();
			}
		}
		return result;
	}

	public int getCdToc(String device, byte[] toc) throws ExceptionRequestFailed {
		int result = loaded ? 1 : 0;
		boolean skipNative = JFrameVirtualMedia.H;

		if (!skipNative) {
			if (result == 0) {
				Trace.logError(decode(""), decode(""));
				throw new ExceptionRequestFailed();
			}
			try {
				Trace.logInfo(decode(""), decode(""));
				result = GetCdToc(device, toc);
			} catch (Exception e) {
				Trace.logError(decode(""), decode(""), e);
				throw new ExceptionRequestFailed();
			}
		}
		return result;
	}

	public int getFloppyCapacity(String device, int[] capacity)
			throws ExceptionRequestFailed {
		int result = loaded ? 1 : 0;
		boolean skipNative = JFrameVirtualMedia.H;

		if (!skipNative) {
			if (result == 0) {
				Trace.logError(decode(""), decode(""));
				throw new ExceptionRequestFailed();
			}
			try {
				Trace.logInfo(decode(""), decode(""));
				result = GetFloppyCapacity(device, capacity);
			} catch (Exception e) {
				Trace.logError(decode(""), decode(""), e);
				throw new ExceptionRequestFailed();
			}
		}
		return result;
	}

	public int lockCd(String device) throws ExceptionRequestFailed {
		int result = loaded ? 1 : 0;
		boolean skipNative = JFrameVirtualMedia.H;

		if (!skipNative) {
			if (result == 0) {
				Trace.logError(decode(""), decode(""));
				throw new ExceptionRequestFailed();
			}
			try {
				Trace.logInfo(decode(""), decode(""));
				result = LockCd(device);
			} catch (Exception e) {
				Trace.logError(decode(""), decode(""), e);
				throw new ExceptionRequestFailed();
			}
		}
		return result;
	}

	public int unlockCd(String device) throws ExceptionRequestFailed {
		int result = loaded ? 1 : 0;
		boolean skipNative = JFrameVirtualMedia.H;

		if (!skipNative) {
			if (result == 0) {
				Trace.logError(decode(""), decode(""));
				throw new ExceptionRequestFailed();
			}
			try {
				Trace.logInfo(decode(""), decode(""));
				result = UnlockCd(device);
			} catch (Exception e) {
				Trace.logError(decode(""), decode(""), e);
				throw new ExceptionRequestFailed();
			}
		}
		return result;
	}

	public int ejectCd(String device) throws ExceptionRequestFailed {
		int result = loaded ? 1 : 0;
		boolean skipNative = JFrameVirtualMedia.H;

		if (!skipNative) {
			if (result == 0) {
				Trace.logError(decode(""), decode(""));
				throw new ExceptionRequestFailed();
			}
			try {
				Trace.logInfo(decode(""), decode(""));
				result = EjectCd(device);
			} catch (Exception e) {
				Trace.logError(decode(""), decode(""), e);
				throw new ExceptionRequestFailed();
			}
		}
		return result;
	}

	public boolean lockFile(String file) throws ExceptionRequestFailed {
		boolean result = loaded;
		boolean skipNative = JFrameVirtualMedia.H;

		if (!skipNative) {
			if (!result) {
				Trace.logError(decode(""), decode(""));
				throw new ExceptionRequestFailed();
			}
			result = false;
		}

		return result;
	}

	public int openDrive(String device, boolean writeAccess, boolean exclusiveAccess)
			throws ExceptionRequestFailed {
		int result = loaded ? 1 : 0;
		boolean skipNative = JFrameVirtualMedia.H;

		if (!skipNative) {
			if (result == 0) {
				Trace.logError(decode(""), decode(""));
				throw new ExceptionRequestFailed();
			}
			try {
				Trace.logInfo(decode(""), decode(""));
				result = OpenDrive(device, writeAccess, exclusiveAccess);
			} catch (Exception e) {
				Trace.logError(decode(""), decode(""), e);
				throw new ExceptionRequestFailed();
			}
		}
		return result;
	}

	public void closeDrive(int handle) throws ExceptionRequestFailed {
		if (!loaded) {
			Trace.logError(decode(""), decode(""));
			throw new ExceptionRequestFailed();
		}
		try {
			Trace.logInfo(decode(""), decode(""));
			CloseDrive(handle);
		} catch (Exception e) {
			Trace.logError(decode(""), decode(""), e);
			throw new ExceptionRequestFailed();
		}
	}

	public void seekDrive(int handle, long offset) throws ExceptionRequestFailed {
		if (!loaded) {
			Trace.logError(decode(""), decode(""));
			throw new ExceptionRequestFailed();
		}
		try {
			SeekDrive(handle, offset);
		} catch (Exception e) {
			Trace.logError(decode(""), decode(""), e);
			throw new ExceptionRequestFailed();
		}
	}

	public int readDrive(int handle, byte[] buffer) throws ExceptionRequestFailed {
		int result = loaded ? 1 : 0;
		boolean skipNative = JFrameVirtualMedia.H;

		if (!skipNative) {
			if (result == 0) {
				Trace.logError(decode(""), decode(""));
				throw new ExceptionRequestFailed();
			}
			try {
				result = ReadDrive(handle, buffer.length, buffer);
			} catch (Exception e) {
				Trace.logError(decode(""), decode(""), e);
				throw new ExceptionRequestFailed();
			}
		}
		return result;
	}

	public int readDrive(int handle, int length, byte[] buffer)
			throws ExceptionRequestFailed {
		throw new ExceptionRequestFailed();
	}

	public int writeDrive(int handle, byte[] buffer) throws ExceptionRequestFailed {
		int result = loaded ? 1 : 0;
		boolean skipNative = JFrameVirtualMedia.H;

		if (!skipNative) {
			if (result == 0) {
				Trace.logError(decode(""), decode(""));
				throw new ExceptionRequestFailed();
			}
			try {
				result = WriteDrive(handle, buffer.length, buffer);
			} catch (Exception e) {
				Trace.logError(decode(""), decode(""), e);
				throw new ExceptionRequestFailed();
			}
		}
		return result;
	}

	public int writeSectors(int handle, int sector, int count, int size, byte[] buffer) {
		return 0;
	}

	private static String decode(String text) {
		char[] chars = text.toCharArray();
		char[] buffer = chars;
		int length = chars.length;
		for (int index = 0; index < length; index++) {
			int position = index;
			int value = buffer[position];
			int key = 0;
			switch (index % 5) {
			case 0:
				key = 12;
				break;
			case 1:
				key = 106;
				break;
			case 2:
				key = 36;
				break;
			case 3:
				key = 117;
				break;
			default:
				key = 112;
			}
			buffer[position] = ((char) (value ^ key));
		}

		return new String(chars);
	}
}
