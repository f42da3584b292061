package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

public class avmWin32Library implements InterfaceNativeLibrary
{
    private native int         FindDrives(String[] aszDrivePaths,
            String[] aszDriveNames);

    private native int         StorageCheckVerify(String paszDrivePath,
            int[] aiStorageCheckVerifyOut);

    private native int         GetCdCapacity(String paszDrivePath,
            int[] aiCapacityOut);

    private native int         GetCdToc(String paszDrivePath,
            byte[] abyCdTocOut);

    private native int         GetFloppyCapacity(String paszDrivePath,
            int[] aiCapacityOut);

    private native int         LockCd(String paszDrivePath);

    private native int         UnlockCd(String paszDrivePath);

    private native int         EjectCd(String paszDrivePath);

    private native int         OpenDrive(String paszDrivePath, boolean bReadOnly,
            boolean bExclusive);

    private native void        CloseDrive(int iHandle);

    private native void        SeekDrive(int iHandle, long lPosition);

    private native int         ReadDrive(int iHandle, int iBytesToRead,
            byte[] abyBuffer);

    private native int         ReadCdDrive(int iHandle, int sectorSize,
            int blkOffset, byte[] abyBuffer);

    private native int         WriteDrive(int iHandle, int iBytesToRead,
            byte[] abyBuffer);

    private native int         ReadSectors(int iHandle, int iBytesToRead,
            int sectorSize, int blkOffset, byte[] abyBuffer);

    private native int         WriteSectors(int iHandle, int firstBlock,
            int sectorSize, short totalSectors, byte[] buffer);

    public native boolean      isFloppyWritable(int iHandle);

    public native boolean      isDeviceWritable(int iHandle);

    static boolean      libraryLoaded    = false;

    public avmWin32Library()
    {

    }

    // Interface implementation
    @Override
    public void initLib() throws ExceptionRequestFailed
    {
        Trace.logInfo(decodeString(""), decodeString(""));

        try
        {
            System.loadLibrary(decodeString(""));
            libraryLoaded = true;

            Trace.logInfo(decodeString(""),
                    decodeString(""));

        } catch (final LinkageError error)
        {
            // Library cannot be loaded
            Trace.logError(decodeString(""), decodeString(""));
            throw new ExceptionRequestFailed(decodeString(""));
        } catch (final SecurityException error)
        {
            // Library security exception
            Trace.logError(decodeString(""),
                    decodeString(""));
            throw new ExceptionRequestFailed(decodeString(""));
        } catch (final Exception error)
        {
            // Any other loading failure
            Trace.logError(decodeString(""), decodeString(""), error);
            throw new ExceptionRequestFailed(decodeString(""));
        }
    }

    // Not supported by this library; always returns 0
    @Override
    public int readDrive(int iDrive, int iMaxSizeToSend, byte[] abyFileBytes)
            throws ExceptionRequestFailed
    {
        return 0;
    }

    // Search drives (Hard drives and CD drives)
    @Override
    public int findDrives(String[] aszDrivePaths, String[] aszDriveNames)
            throws ExceptionRequestFailed
    {
        final boolean didit = JFrameVirtualMedia.H;
        boolean bWorked = true;
        int iDrives = 0;

        if (!didit)
        {
            // Check that lib is OK
            bWorked = libraryLoaded;
            if (!bWorked)
            {
                Trace.logError(decodeString(""),
                        decodeString(""));
                throw new ExceptionRequestFailed();
            }

            try
            {
                Trace.logInfo(decodeString(""), decodeString(""));

                final String[] aszDrivePathsInternal = new String[20];
                final String[] aszDriveNamesInternal = new String[20];

                iDrives = FindDrives(aszDrivePathsInternal,
                        aszDriveNamesInternal);

                Trace.logInfo(decodeString(""),
                        decodeString("") + iDrives);

                // Native list is returned in reverse order
                for (int iDrive = 0; iDrive < iDrives; )
                {
                    aszDrivePaths[iDrive] = aszDrivePathsInternal[iDrives - iDrive - 1];
                    aszDriveNames[iDrive] = aszDriveNamesInternal[iDrives - iDrive - 1];
                    ++iDrive;

                    if (didit)
                        break;
                }
            } catch (final Exception error)
            {
                Trace.logError(decodeString(""),
                        decodeString(""), error);
                throw new ExceptionRequestFailed();
            }
        }

        return iDrives;
    }

    @Override
    public boolean storageCheckVerify(String paszDrivePath)
            throws ExceptionRequestFailed
    {
        final boolean didit = JFrameVirtualMedia.H;
        boolean bWorked = true;
        boolean bHasChanged = false;

        if (!didit)
        {
            // Check that lib is OK
            bWorked = libraryLoaded;
            if (!bWorked)
            {
                Trace.logError(decodeString(""),
                        decodeString(""));
                throw new ExceptionRequestFailed();
            }

            try
            {
                Trace.logInfo(decodeString(""),
                        decodeString(""));

                final int[] aiStorageCheckVerifyOut = null;
                bHasChanged = StorageCheckVerify(paszDrivePath,
                        aiStorageCheckVerifyOut) != 0;

            } catch (final Exception error)
            {
                Trace.logError(decodeString(""), decodeString(""),
                        error);
                throw new ExceptionRequestFailed();
            }
        }

        return bHasChanged;
    }

    @Override
    public boolean hasAccessRights(String paszDrivePath)
            throws ExceptionRequestFailed
    {
        return true;
    }

    @Override
    public int getCdCapacity(String paszDrivePath, int[] aiCapacityOut)
            throws ExceptionRequestFailed
    {
        boolean bWorked = true;
        int iCapacity = 0;

        final boolean didit = JFrameVirtualMedia.H;
        if (!didit)
        {
            // Check that lib is OK
            bWorked = libraryLoaded;
            if (!bWorked)
            {
                Trace.logError(decodeString(""),
                        decodeString(""));
                throw new ExceptionRequestFailed();
            }

            try
            {
                Trace.logInfo(decodeString(""),
                        decodeString(""));
                iCapacity = GetCdCapacity(paszDrivePath, aiCapacityOut);
                bWorked = true;

            } catch (final Exception error)
            {
                Trace.logError(decodeString(""), decodeString(""), error);
                throw new ExceptionRequestFailed();
            }
        }

        return iCapacity;
    }

    @Override
    public int getCdToc(String paszDrivePath, byte[] abyCdTocOut)
            throws ExceptionRequestFailed
    {
        boolean bWorked = true;
        int iTocSize = 0;

        final boolean didit = JFrameVirtualMedia.H;
        if (!didit)
        {
            // Check that lib is OK
            bWorked = libraryLoaded;
            if (!bWorked)
            {
                Trace.logError(decodeString(""),
                        decodeString(""));
                throw new ExceptionRequestFailed();
            }

            try
            {
                Trace.logInfo(decodeString(""),
                        decodeString(""));
                iTocSize = GetCdToc(paszDrivePath, abyCdTocOut);
                bWorked = true;

            } catch (final Exception error)
            {
                Trace.logError(decodeString(""), decodeString(""), error);
                throw new ExceptionRequestFailed();
            }
        }

        return iTocSize;
    }

    @Override
    public int getFloppyCapacity(String paszDrivePath, int[] aiCapacityOut)
            throws ExceptionRequestFailed
    {
        boolean bWorked = true;
        int iCapacity = 0;

        final boolean didit = JFrameVirtualMedia.H;
        if (!didit)
        {
            // Check that lib is OK
            bWorked = libraryLoaded;
            if (!bWorked)
            {
                Trace.logError(decodeString(""),
                        decodeString(""));
                throw new ExceptionRequestFailed();
            }

            try
            {
                Trace.logInfo(decodeString(""),
                        decodeString(""));
                iCapacity = GetFloppyCapacity(paszDrivePath, aiCapacityOut);
                bWorked = true;

            } catch (final Exception error)
            {
                Trace.logError(decodeString(""), decodeString(""),
                        error);
                throw new ExceptionRequestFailed();
            }
        }

        return iCapacity;
    }

    @Override
    public int lockCd(String paszDrivePath) throws ExceptionRequestFailed
    {
        boolean bWorked = true;
        int iMediaChanged = 0;

        final boolean didit = JFrameVirtualMedia.H;
        if (!didit)
        {
            // Check that lib is OK
            bWorked = libraryLoaded;
            if (!bWorked)
            {
                Trace.logError(decodeString(""),
                        decodeString(""));
                throw new ExceptionRequestFailed();
            }

            try
            {
                Trace.logInfo(decodeString(""),
                        decodeString(""));
                iMediaChanged = LockCd(paszDrivePath);
                bWorked = true;

            } catch (final Exception error)
            {
                Trace.logError(decodeString(""), decodeString(""), error);
                throw new ExceptionRequestFailed();
            }
        }

        return iMediaChanged;
    }

    @Override
    public int unlockCd(String paszDrivePath) throws ExceptionRequestFailed
    {
        boolean bWorked = true;
        int iMediaChanged = 0;

        final boolean didit = JFrameVirtualMedia.H;
        if (!didit)
        {
            // Check that lib is OK
            bWorked = libraryLoaded;
            if (!bWorked)
            {
                Trace.logError(decodeString(""),
                        decodeString(""));
                throw new ExceptionRequestFailed();
            }

            try
            {
                Trace.logInfo(decodeString(""),
                        decodeString(""));
                iMediaChanged = UnlockCd(paszDrivePath);
                bWorked = true;

            } catch (final Exception error)
            {
                Trace.logError(decodeString(""), decodeString(""), error);
                throw new ExceptionRequestFailed();
            }
        }

        return iMediaChanged;
    }

    @Override
    public int ejectCd(String paszDrivePath) throws ExceptionRequestFailed
    {
        Trace.logInfo(decodeString(""),
                decodeString(""));

        boolean bWorked = true;
        int iMediaChanged = 0;

        final boolean didit = JFrameVirtualMedia.H;
        if (!didit)
        {
            // Check that lib is OK
            bWorked = libraryLoaded;
            if (!bWorked)
            {
                Trace.logError(decodeString(""),
                        decodeString(""));
                throw new ExceptionRequestFailed();
            }

            try
            {
                Trace.logInfo(decodeString(""),
                        decodeString(""));
                iMediaChanged = EjectCd(paszDrivePath);
                bWorked = true;

            } catch (final Exception error)
            {
                Trace.logError(decodeString(""), decodeString(""), error);
                throw new ExceptionRequestFailed();
            }
        }

        return iMediaChanged;
    }

    @Override
    public int openDrive(String paszDrivePath, boolean bReadOnly,
            boolean bExclusive) throws ExceptionRequestFailed
    {
        boolean bWorked = true;
        int iHandle = 0;

        final boolean didit = JFrameVirtualMedia.H;
        if (!didit)
        {
            // Check that lib is OK
            bWorked = libraryLoaded;
            if (!bWorked)
            {
                Trace.logError(decodeString(""),
                        decodeString(""));
                throw new ExceptionRequestFailed();
            }

            try
            {
                Trace.logInfo(decodeString(""),
                        decodeString(""));
                iHandle = OpenDrive(paszDrivePath, bReadOnly, bExclusive);
                bWorked = true;

            } catch (final Exception error)
            {
                Trace.logError(decodeString(""), decodeString(""), error);
                throw new ExceptionRequestFailed();
            }
        }

        return iHandle;
    }

    @Override
    public void closeDrive(int iHandle) throws ExceptionRequestFailed
    {
        boolean bWorked = true;

        // Check that lib is OK
        bWorked = libraryLoaded;
        if (!bWorked)
        {
            Trace.logError(decodeString(""),
                    decodeString(""));
            throw new ExceptionRequestFailed();
        }

        try
        {
            Trace.logInfo(decodeString(""),
                    decodeString(""));
            CloseDrive(iHandle);
            bWorked = true;

        } catch (final Exception error)
        {
            Trace.logError(decodeString(""), decodeString(""), error);
            throw new ExceptionRequestFailed();
        }
    }

    // Seek
    @Override
    public void seekDrive(int iHandle, long lPosition)
            throws ExceptionRequestFailed
    {
        boolean bWorked = true;

        // Check that lib is OK
        bWorked = libraryLoaded;
        if (!bWorked)
        {
            Trace.logError(decodeString(""),
                    decodeString(""));
            throw new ExceptionRequestFailed();
        }

        try
        {
            SeekDrive(iHandle, lPosition);
            bWorked = true;

        } catch (final Exception error)
        {
            Trace.logError(decodeString(""), decodeString(""), error);
            throw new ExceptionRequestFailed();
        }
    }

    // Interface implementation
    @Override
    public int readDrive(int iHandle, byte[] abyFileBytes)
            throws ExceptionRequestFailed
    {
        boolean bWorked = true;
        int iBytesRead = 0;

        final boolean didit = JFrameVirtualMedia.H;
        if (!didit)
        {
            // Check that lib is OK
            bWorked = libraryLoaded;
            if (!bWorked)
            {
                Trace.logError(decodeString(""),
                        decodeString(""));
                throw new ExceptionRequestFailed();
            }

            try
            {
                // Read them
                iBytesRead = ReadDrive(iHandle, abyFileBytes.length,
                        abyFileBytes);

                bWorked = true;

            } catch (final Exception error)
            {
                Trace.logError(decodeString(""), decodeString(""), error);
                throw new ExceptionRequestFailed();
            }
        }

        return iBytesRead;
    }

	@Override
	public int readDrive(int iHandle, int blkOffset, int sectorSize, byte[] buffer)
			throws ExceptionRequestFailed { 
			boolean bWorked = true;
			int iBytesRead = 0;

        final boolean didit = JFrameVirtualMedia.H;
        if (!didit)
        {
            // Check that lib is OK
            bWorked = libraryLoaded;
            if (!bWorked)
            {
                Trace.logError(decodeString(""),
                        decodeString(""));
                throw new ExceptionRequestFailed();
            }
            	// Read them
            	iBytesRead = ReadSectors(iHandle, buffer.length, sectorSize, blkOffset, buffer);
            }

        return iBytesRead;
    }

	@Override
	public int readCDDevice(int iHandle, int blkOffset, byte[] buffer)
			throws ExceptionRequestFailed {
		boolean bWorked = true;
		int iBytesRead = 0;

		final boolean didit = JFrameVirtualMedia.H;
        if (!didit)
        {
            // Check that lib is OK
            bWorked = libraryLoaded;
            if (!bWorked)
            {
                Trace.logError(decodeString(""),
                        decodeString(""));
                throw new ExceptionRequestFailed();
            }
            	// Read them
            	iBytesRead = ReadCdDrive(iHandle, buffer.length, blkOffset, buffer);
            }

        return iBytesRead;
	}
    // Interface implementation
    @Override
    public int writeDrive(int iHandle, byte[] abyFileBytes)
            throws ExceptionRequestFailed
    {
        boolean bWorked = true;
        int iBytesWritten = 0;

        final boolean didit = JFrameVirtualMedia.H;
        if (!didit)
        {
            // Check that lib is OK
            bWorked = libraryLoaded;
            if (!bWorked)
            {
                Trace.logError(decodeString(""),
                        decodeString(""));
                throw new ExceptionRequestFailed();
            }

            try
            {
                // Write them
                iBytesWritten = WriteDrive(iHandle, abyFileBytes.length,
                        abyFileBytes);

                bWorked = true;

            } catch (final Exception error)
            {
                Trace.logError(decodeString(""), decodeString(""), error);
                throw new ExceptionRequestFailed();
            }
        }

        return iBytesWritten;
    }

    // Interface implementation
    @Override
	public int writeSectors(int iHandle, int blkOffset, int sectorSize, int totalSectors, byte[] abyOuputBytes)
			throws ExceptionRequestFailed {
        boolean bWorked = true;
        int iBytesWritten = 0;

        final boolean didit = JFrameVirtualMedia.H;
        if (!didit)
        {
            // Check that lib is OK
            bWorked = libraryLoaded;
            if (!bWorked)
            {
                Trace.logError(decodeString(""),
                        decodeString(""));
                throw new ExceptionRequestFailed(decodeString(""));
            }

            Trace.logInfo(decodeString(""),
                    new StringBuffer().append(decodeString("")).append(totalSectors)
                            .append(decodeString("")).toString());
        }

        byte[] buffer = new byte[sectorSize];
        int writeSize = 0;
        int sectWriteSize = 0;
        

        for (int sectorIt = 0; sectorIt < (abyOuputBytes.length + sectorSize - 1) / sectorSize; sectorIt++) {
        	writeSize = Math.min(abyOuputBytes.length - (sectorIt * sectorSize), sectorSize);
            System.arraycopy(abyOuputBytes, (sectorIt * sectorSize), buffer, 0, writeSize);
            
            //zero out remaining bytes.
            for(int i = writeSize; i < sectorSize; i++)
            	buffer[i] = 0;
            Trace.logInfo(decodeString(""),
                    new StringBuffer().append(decodeString(""))
                                      .append(blkOffset + sectorIt)
                                      .append(decodeString(""))
                                      .append(sectorSize)
                                      .append(decodeString(""))
                                      .append(writeSize).toString());
            	
		    sectWriteSize = WriteSectors(iHandle, (blkOffset + sectorIt), sectorSize, (short) 1, buffer);
		    iBytesWritten += sectWriteSize;
        }
        
        return iBytesWritten;

	}
    private static String decodeString(final String input)
    {
        final char[] chars = input.toCharArray();
        final int len = chars.length;
        for (int i = 0; i < len; i++)
        {
            final int index = i % 5;
            char key = 0;
            switch (index)
            {
            case 0:
                key = 'a';
                break;
            case 1:
                key = '-';
                break;
            case 2:
                key = ']';
                break;
            case 3:
                key = '$';
                break;
            default:
                key = '<';
                break;
            }
            final char c = chars[i];
            final char c1 = (char) (c ^ key);
            chars[i] = c1;
        }
        return new String(chars);
    }
}
