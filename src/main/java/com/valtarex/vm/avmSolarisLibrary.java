package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

public class avmSolarisLibrary implements InterfaceNativeLibrary
{

	static boolean libraryLoaded = false;

	private native int FindDrives(String[] driveName, String[] driveInfo);
	
	private native int StorageCheckVerify(String driveName, int[] verifyMode);

	private native int HasAccessRights(String driveName);

	private native int GetCdCapacity(String driveName, int[] capacity);

	private native int GetCdToc(String driveName, byte[] toc);

	private native int GetFloppyCapacity(String driveName, int[] capacity);

	private native int LockCd(String driveName);

	private native int UnlockCd(String driveName);

	private native int OpenDrive(String driveName, boolean readRight, boolean writeRight);

	private native void CloseDrive(int handle);

	private native void SeekDrive(int handle, long offset);

	private native int ReadDrive(int handle, int count, byte[] buffer);

	private native int WriteDrive(int handle, int count, byte[] buffer);

	public native boolean isFloppyWritable(int handle);

	public native boolean isDeviceWritable(int handle);

	// initialization
	public void initLib() throws ExceptionRequestFailed
	{
		Trace.logInfo(decodeString(""), decodeString("") + System.getProperty(decodeString("")));
		try
		{
			System.loadLibrary(decodeString(""));
			libraryLoaded = true;
			Trace.logInfo(decodeString(""), decodeString(""));
		} catch (LinkageError e)
		{
			Trace.logError(decodeString(""), decodeString("") + e.getMessage(), e);
			throw new ExceptionRequestFailed(decodeString(""));
		} catch (SecurityException e)
		{
			Trace.logError(decodeString(""), decodeString("") + e.getMessage(), e);
			throw new ExceptionRequestFailed(decodeString(""));
		} catch (Exception e)
		{
			Trace.logError(decodeString(""), decodeString(""), e);
			throw new ExceptionRequestFailed(decodeString(""));
		}

	}

	public int readCDDevice(int offset, int count, byte[] buffer) throws ExceptionRequestFailed
	{
		return 0;
	}

	public int readDrive(int handle, int sector, int count, byte[] buffer) throws ExceptionRequestFailed
	{
		return 0;
	}

	public int findDrives(String[] removable, String[] cdrom) throws ExceptionRequestFailed
	{
		boolean noTestMode = !JFrameVirtualMedia.H;
		int ret = libraryLoaded ? 1 : 0;

		if (noTestMode && ret == 0)
		{
			Trace.logError(decodeString(""), decodeString(""));
			throw new ExceptionRequestFailed();
		}
		try
		{
			if (noTestMode)
			{
				Trace.logInfo(decodeString(""), decodeString(""));
				ret = FindDrives(removable, cdrom);
			}
			Trace.logInfo(decodeString(""), decodeString("") + ret);
			return ret;
		} catch (Exception e)
		{
			Trace.logError(decodeString(""), decodeString(""), e);
			throw new ExceptionRequestFailed();
		}
	}

	public boolean storageCheckVerify(String drive) throws ExceptionRequestFailed
	{
		boolean noTestMode = !JFrameVirtualMedia.H;
		int ret = libraryLoaded ? 1 : 0;
		if (noTestMode && ret == 0)
		{
			Trace.logError(decodeString(""), decodeString(""));
			throw new ExceptionRequestFailed();
		}
		try
		{
			if (noTestMode)
			{
				Trace.logInfo(decodeString(""), decodeString(""));
				ret = StorageCheckVerify(drive, null);
			}
			return (noTestMode) ? (ret != 0) : ret != 0 ? true : false;
		} catch (Exception e)
		{
			Trace.logError(decodeString(""), decodeString(""), e);
			throw new ExceptionRequestFailed();
		}
	}

	public boolean hasAccessRights(String drive) throws ExceptionRequestFailed
	{
		boolean noTestMode = !JFrameVirtualMedia.H;
		int ret = libraryLoaded ? 1 : 0;
		if (noTestMode && ret == 0)
		{
			Trace.logError(decodeString(""), decodeString(""));
			throw new ExceptionRequestFailed();
		}
		try
		{
			if (noTestMode)
			{
				Trace.logInfo(decodeString(""), decodeString(""));
				ret = HasAccessRights(drive);
			}
			return (noTestMode) ? (ret != 0) : ret != 0 ? true : false;
		} catch (Exception e)
		{
			Trace.logError(decodeString(""), decodeString(""), e);
			throw new ExceptionRequestFailed();
		}
	}

	public int getCdCapacity(String drive, int[] capacity) throws ExceptionRequestFailed
	{
		int ret = libraryLoaded ? 1 : 0;
		if (!JFrameVirtualMedia.H)
		{
			if (ret == 0)
			{
				Trace.logError(decodeString(""), decodeString(""));
				throw new ExceptionRequestFailed();
			}
			try
			{
				Trace.logInfo(decodeString(""), decodeString(""));
				ret = GetCdCapacity(drive, capacity);
			} catch (Exception e)
			{
				Trace.logError(decodeString(""), decodeString(""), e);
				throw new ExceptionRequestFailed();
			}
		}
		return ret;
	}

	public int getCdToc(String drive, byte[] toc) throws ExceptionRequestFailed
	{
		int ret = libraryLoaded ? 1 : 0;
		if (!JFrameVirtualMedia.H)
		{
			if (ret == 0)
			{
				Trace.logError(decodeString(""), decodeString(""));
				throw new ExceptionRequestFailed();
			}
			try
			{
				Trace.logInfo(decodeString(""), decodeString(""));
				ret = GetCdToc(drive, toc);
			} catch (Exception e)
			{
				Trace.logError(decodeString(""), decodeString(""), e);
				throw new ExceptionRequestFailed();
			}
		}
		return ret;
	}

	public int getFloppyCapacity(String drive, int[] capacity) throws ExceptionRequestFailed
	{
		int ret = libraryLoaded ? 1 : 0;
		if (!JFrameVirtualMedia.H)
		{
			if (ret == 0)
			{
				Trace.logError(decodeString(""), decodeString(""));
				throw new ExceptionRequestFailed();
			}
			try
			{
				Trace.logInfo(decodeString(""), decodeString(""));
				ret = GetFloppyCapacity(drive, capacity);
			} catch (Exception e)
			{
				Trace.logError(decodeString(""), decodeString(""), e);
				throw new ExceptionRequestFailed();
			}
		}
		return ret;
	}

	public int lockCd(String drive) throws ExceptionRequestFailed
	{
		int ret = libraryLoaded ? 1 : 0;
		if (!JFrameVirtualMedia.H)
		{
			if (ret == 0)
			{
				Trace.logError(decodeString(""), decodeString(""));
				throw new ExceptionRequestFailed();
			}
			try
			{
				Trace.logInfo(decodeString(""), decodeString(""));
				ret = LockCd(drive);
			} catch (Exception e)
			{
				Trace.logError(decodeString(""), decodeString(""), e);
				throw new ExceptionRequestFailed();
			}
		}
		return ret;
	}

	public int unlockCd(String drive) throws ExceptionRequestFailed
	{
		int ret = libraryLoaded ? 1 : 0;
		if (!JFrameVirtualMedia.H)
		{
			if (ret == 0)
			{
				Trace.logError(decodeString(""), decodeString(""));
				throw new ExceptionRequestFailed();
			}
			try
			{
				Trace.logInfo(decodeString(""), decodeString(""));
				ret = UnlockCd(drive);
			} catch (Exception e)
			{
				Trace.logError(decodeString(""), decodeString(""), e);
				throw new ExceptionRequestFailed();
			}
		}
		return ret;
	}

	public int ejectCd(String drive) throws ExceptionRequestFailed
	{
		Trace.logInfo(decodeString(""), decodeString(""));
		int ret = libraryLoaded ? 1 : 0;
		if (!JFrameVirtualMedia.H)
		{
			if (ret == 0)
			{
				Trace.logError(decodeString(""), decodeString(""));
				throw new ExceptionRequestFailed();
			}
			try
			{
				Trace.logInfo(decodeString(""), decodeString(""));
				ret = 0; // Not implemented
			} catch (Exception e)
			{
				Trace.logError(decodeString(""), decodeString(""), e);
				throw new ExceptionRequestFailed();
			}
		}
		return ret;
	}

	public boolean lockFile(String file) throws ExceptionRequestFailed
	{
		boolean ret = libraryLoaded;
		if (!JFrameVirtualMedia.H)
		{
			if (!ret)
			{
				Trace.logError(decodeString(""), decodeString(""));
				throw new ExceptionRequestFailed();
			}
			ret = false;
		}
		return ret;
	}

	public int openDrive(String drive, boolean isRemovable, boolean readOnly) throws ExceptionRequestFailed
	{

		int ret = libraryLoaded ? 1 : 0;

		if (!JFrameVirtualMedia.H)
		{
			if (ret == 0)
			{
				Trace.logError(decodeString(""), decodeString(""));
				throw new ExceptionRequestFailed();
			}
			try
			{
				Trace.logInfo(decodeString(""), decodeString(""));
				ret = OpenDrive(drive, isRemovable, readOnly);
			} catch (Exception e)
			{
				Trace.logError(decodeString(""), decodeString(""), e);
				throw new ExceptionRequestFailed();
			}
		}
		return ret;
	}

	public void closeDrive(int handle) throws ExceptionRequestFailed
	{
		if (!libraryLoaded)
		{
			Trace.logError(decodeString(""), decodeString(""));
			throw new ExceptionRequestFailed();
		}
		try
		{
			Trace.logInfo(decodeString(""), decodeString(""));
			CloseDrive(handle);
		} catch (Exception e)
		{
			Trace.logError(decodeString(""), decodeString(""), e);
			throw new ExceptionRequestFailed();
		}
	}

	public void seekDrive(int handle, long offset) throws ExceptionRequestFailed
	{
		if (!libraryLoaded)
		{
			Trace.logError(decodeString(""), decodeString(""));
			throw new ExceptionRequestFailed();
		}
		try
		{
			SeekDrive(handle, offset);
		} catch (Exception e)
		{
			Trace.logError(decodeString(""), decodeString(""), e);
			throw new ExceptionRequestFailed();
		}
	}

	public int readDrive(int handle, byte[] buffer) throws ExceptionRequestFailed
	{
		int ret = libraryLoaded ? 1 : 0;
		if (!JFrameVirtualMedia.H)
		{
			if (ret == 0)
			{
				Trace.logError(decodeString(""), decodeString(""));
				throw new ExceptionRequestFailed();
			}
			try
			{
				ret = ReadDrive(handle, buffer.length, buffer);
			} catch (Exception e)
			{
				Trace.logError(decodeString(""), decodeString(""), e);
				throw new ExceptionRequestFailed();
			}
		}
		return ret;
	}

	public int readDrive(int handle, int length, byte[] buffer) throws ExceptionRequestFailed
	{
		throw new ExceptionRequestFailed();
	}

	public int writeDrive(int handle, byte[] buffer) throws ExceptionRequestFailed
	{
		int ret = libraryLoaded ? 1 : 0;
		if (!JFrameVirtualMedia.H)
		{
			if (ret == 0)
			{
				Trace.logError(decodeString(""), decodeString(""));
				throw new ExceptionRequestFailed();
			}

			try
			{
				ret = WriteDrive(handle, buffer.length, buffer);
			} catch (Exception e)
			{
				Trace.logError(decodeString(""), decodeString(""), e);
				throw new ExceptionRequestFailed();
			}
		}
		return ret;
	}

	public int writeSectors(int handle, int offset, int length, int cdromFlag, byte[] buffer)
	{
		return 0;
	}

	/**
	 * Decodes strings obfuscated with a repeating five-character XOR key.
	 * 
	 * @param strin the encoded string
	 * @return the decoded strings
	 */
	private static String decodeString(String strin)
	{
		char[] tmp = strin.toCharArray();
		int sz = tmp.length;
		int key;
		int i;
		for (i = 0; i < sz; ++i)
		{
			switch (i % 5)
			{
			case 0:
				key = 0x24 // $
						;
				break;
			case 1:
				key = 0x67 // g
						;
				break;
			case 2:
				key = 0x3f // ?
						;
				break;
			case 3:
				key = 0x48 // H
						;
				break;
			default:// case 4
				key = 0x58 // X
						;
			}
			tmp[i] = (char) (tmp[i] ^ key);
		}
		return new String(tmp);
	}
}
