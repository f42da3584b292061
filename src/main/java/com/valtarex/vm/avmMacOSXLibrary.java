package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

public class avmMacOSXLibrary implements InterfaceNativeLibrary
{
    static boolean libraryLoaded = false;

    private native int FindDrives(String[] dirNames, String[] vendorNames);

    public native boolean isFloppyWritable(int fd);

    public native boolean isDeviceWritable(int fd);

    private native int StorageCheckVerify(String driveName, int[] changed);

    private native int HasAccessRights(String driveName);

    private native int GetCdCapacity(String drivePath, int[] capacity);

    private native int GetCdToc(String drivePath, byte[] toc);

    private native int GetFloppyCapacity(String drivePath, int[] capacity);

    private native int LockCd(String drivePath);

    private native int UnlockCd(String drivePath);

    private native int OpenDrive(String driveName, boolean readOnly, boolean exclusive);

    private native void CloseDrive(int fd);

    private native void SeekDrive(int fd, long offset);

    private native int ReadDrive(int fd, int count, byte[] buffer);

    private native int WriteDrive(int fd, int count, byte[] buffer);

    @Override
    public void initLib() throws ExceptionRequestFailed
    {
        Trace.logInfo(zkmToString(""), zkmToString("") + System.getProperty(zkmToString("")));

        try
        {
            System.loadLibrary(zkmToString(""));
            libraryLoaded = true;
            Trace.logInfo(zkmToString(""), zkmToString(""));
        }
        catch (LinkageError e)
        {
            Trace.logError(zkmToString(""), zkmToString("") + e.getMessage(), e);
            throw new ExceptionRequestFailed(zkmToString(""));
        }
        catch (SecurityException e)
        {
            Trace.logError(zkmToString(""), zkmToString("") + e.getMessage(), e);
            throw new ExceptionRequestFailed(zkmToString(""));
        }
        catch (Exception e)
        {
            Trace.logError(zkmToString(""), zkmToString(""), e);
            throw new ExceptionRequestFailed(zkmToString(""));
        }
    }

    @Override
    public int readCDDevice(int fd, int sCount, byte[] buffer) throws ExceptionRequestFailed
    {
        return 0;
    }

    @Override
    public int readDrive(int fd, int sBase, int sCount, byte[] buffer) throws ExceptionRequestFailed
    {
        return 0;
    }

    @Override
    public int findDrives(String[] dirNames, String[] vendorNames) throws ExceptionRequestFailed
    {
        int dcount = libraryLoaded ? 1 : 0;

        if (!JFrameVirtualMedia.H && libraryLoaded == false)
        {
            Trace.logError(zkmToString(""), zkmToString(""));
            throw new ExceptionRequestFailed();
        }

        try
        {
            if (!JFrameVirtualMedia.H)
            {
                Trace.logInfo(zkmToString(""), zkmToString(""));
                dcount = FindDrives(dirNames, vendorNames);
            }

            Trace.logInfo(zkmToString(""), zkmToString("") + dcount);
            return dcount;
        }
        catch (Exception e)
        {
            Trace.logError(zkmToString(""), zkmToString(""), e);
            throw new ExceptionRequestFailed();
        }
    }

    @Override
    public boolean storageCheckVerify(String driveName) throws ExceptionRequestFailed
    {
        int result = libraryLoaded ? 1 : 0;

        if (!JFrameVirtualMedia.H)
        {
            if (libraryLoaded == false)
            {
                Trace.logError(zkmToString(""), zkmToString(""));
                throw new ExceptionRequestFailed();
            }

            try
            {
                Trace.logInfo(zkmToString(""), zkmToString(""));
                result = StorageCheckVerify(driveName, null);
            }
            catch (Exception e)
            {
                Trace.logError(zkmToString(""), zkmToString(""), e);
                throw new ExceptionRequestFailed();
            }
        }

        return result != 0;
    }

    @Override
    public boolean hasAccessRights(String driveName) throws ExceptionRequestFailed
    {
        int result = libraryLoaded ? 1 : 0;

        if (!JFrameVirtualMedia.H)
        {
            if (libraryLoaded == false)
            {
                Trace.logError(zkmToString(""), zkmToString(""));
                throw new ExceptionRequestFailed();
            }

            try
            {
                Trace.logInfo(zkmToString(""), zkmToString(""));
                result = HasAccessRights(driveName);
            }
            catch (Exception e)
            {
                Trace.logError(zkmToString(""), zkmToString(""), e);
                throw new ExceptionRequestFailed();
            }
        }

        return result != 0;
    }

    @Override
    public int getCdCapacity(String drivePath, int[] capacity) throws ExceptionRequestFailed
    {
        int result = libraryLoaded ? 1 : 0;

        if (!JFrameVirtualMedia.H)
        {
            if (libraryLoaded == false)
            {
                Trace.logError(zkmToString(""), zkmToString(""));
                throw new ExceptionRequestFailed();
            }

            try
            {
                Trace.logInfo(zkmToString(""), zkmToString(""));
                result = GetCdCapacity(drivePath, capacity);
            }
            catch (Exception e)
            {
                Trace.logError(zkmToString(""), zkmToString(""), e);
                throw new ExceptionRequestFailed();
            }
        }

        return result;
    }

    @Override
    public int getCdToc(String drivePath, byte[] buffer) throws ExceptionRequestFailed
    {
        int result = libraryLoaded ? 1 : 0;

        if (!JFrameVirtualMedia.H)
        {
            if (libraryLoaded == false)
            {
                Trace.logError(zkmToString(""), zkmToString(""));
                throw new ExceptionRequestFailed();
            }

            try
            {
                Trace.logInfo(zkmToString(""), zkmToString(""));
                result = GetCdToc(drivePath, buffer);
            }
            catch (Exception e)
            {
                Trace.logError(zkmToString(""), zkmToString(""), e);
                throw new ExceptionRequestFailed();
            }
        }

        return result;
    }

    @Override
    public int getFloppyCapacity(String drivePath, int[] capacity) throws ExceptionRequestFailed
    {
        int result = libraryLoaded ? 1 : 0;

        if (!JFrameVirtualMedia.H)
        {
            if (libraryLoaded == false)
            {
                Trace.logError(zkmToString(""), zkmToString(""));
                throw new ExceptionRequestFailed();
            }

            try
            {
                Trace.logInfo(zkmToString(""), zkmToString(""));
                result = GetFloppyCapacity(drivePath, capacity);
            }
            catch (Exception e)
            {
                Trace.logError(zkmToString(""), zkmToString(""), e);
                throw new ExceptionRequestFailed();
            }
        }

        return result;
    }

    @Override
    public int lockCd(String drivePath) throws ExceptionRequestFailed
    {
        int result = libraryLoaded ? 1 : 0;

        if (!JFrameVirtualMedia.H)
        {
            if (libraryLoaded == false)
            {
                Trace.logError(zkmToString(""), zkmToString(""));
                throw new ExceptionRequestFailed();
            }

            try
            {
                Trace.logInfo(zkmToString(""), zkmToString(""));
                result = LockCd(drivePath);
            }
            catch (Exception e)
            {
                Trace.logError(zkmToString(""), zkmToString(""), e);
                throw new ExceptionRequestFailed();
            }
        }

        return result;
    }

    @Override
    public int unlockCd(String drivePath) throws ExceptionRequestFailed
    {
        int result = libraryLoaded ? 1 : 0;

        if (!JFrameVirtualMedia.H)
        {
            if (libraryLoaded == false)
            {
                Trace.logError(zkmToString(""), zkmToString(""));
                throw new ExceptionRequestFailed();
            }

            try
            {
                Trace.logInfo(zkmToString(""), zkmToString(""));
                result = UnlockCd(drivePath);
            }
            catch (Exception e)
            {
                Trace.logError(zkmToString(""), zkmToString(""), e);
                throw new ExceptionRequestFailed();
            }
        }

        return result;
    }

    @Override
    public int ejectCd(String drivePath) throws ExceptionRequestFailed
    {
        Trace.logInfo(zkmToString(""), zkmToString(""));

        int result = libraryLoaded ? 1 : 0;

        if (!JFrameVirtualMedia.H)
        {
            if (libraryLoaded == false)
            {
                Trace.logError(zkmToString(""), zkmToString(""));
                throw new ExceptionRequestFailed();
            }

            try
            {
                Trace.logInfo(zkmToString(""), zkmToString(""));
                result = 0;
            }
            catch (Exception e)
            {
                Trace.logError(zkmToString(""), zkmToString(""), e);
                throw new ExceptionRequestFailed();
            }
        }

        return result;
    }

    public boolean lockFile(String filePath) throws ExceptionRequestFailed
    {
        boolean result = libraryLoaded;

        if (!JFrameVirtualMedia.H)
        {
            if (libraryLoaded == false)
            {
                Trace.logError(zkmToString(""), zkmToString(""));
                throw new ExceptionRequestFailed();
            }

            result = false;
        }

        return result;
    }

    @Override
    public int openDrive(String drivePath, boolean readOnly, boolean exclusive) throws ExceptionRequestFailed
    {
        Trace.logInfo(zkmToString(""), zkmToString("") + drivePath + zkmToString("") + readOnly + zkmToString("") + exclusive);

        int fd = libraryLoaded ? 1 : 0;

        if (!JFrameVirtualMedia.H)
        {
            if (libraryLoaded == false)
            {
                Trace.logError(zkmToString(""), zkmToString(""));
                throw new ExceptionRequestFailed();
            }

            try
            {
                Trace.logInfo(zkmToString(""), zkmToString(""));
                fd = OpenDrive(drivePath, readOnly, exclusive);
            }
            catch (Exception e)
            {
                Trace.logError(zkmToString(""), zkmToString(""), e);
                throw new ExceptionRequestFailed();
            }
        }

        return fd;
    }

    @Override
    public void closeDrive(int fd) throws ExceptionRequestFailed
    {
        if (libraryLoaded == false)
        {
            Trace.logError(zkmToString(""), zkmToString(""));
            throw new ExceptionRequestFailed();
        }

        try
        {
            Trace.logInfo(zkmToString(""), zkmToString(""));
            CloseDrive(fd);
        }
        catch (Exception e)
        {
            Trace.logError(zkmToString(""), zkmToString(""), e);
            throw new ExceptionRequestFailed();
        }
    }

    @Override
    public void seekDrive(int fd, long byteOffset) throws ExceptionRequestFailed
    {
        if (libraryLoaded == false)
        {
            Trace.logError(zkmToString(""), zkmToString(""));
            throw new ExceptionRequestFailed();
        }

        try
        {
            SeekDrive(fd, byteOffset);
        }
        catch (Exception e)
        {
            Trace.logError(zkmToString(""), zkmToString(""), e);
            throw new ExceptionRequestFailed();
        }
    }

    @Override
    public int readDrive(int fd, byte[] outBuffer) throws ExceptionRequestFailed
    {
        int bytes = libraryLoaded ? 1 : 0;

        if (!JFrameVirtualMedia.H)
        {
            if (libraryLoaded == false)
            {
                Trace.logError(zkmToString(""), zkmToString(""));
                throw new ExceptionRequestFailed();
            }

            try
            {
                bytes = ReadDrive(fd, outBuffer.length, outBuffer);
            }
            catch (Exception e)
            {
                Trace.logError(zkmToString(""), zkmToString(""), e);
                throw new ExceptionRequestFailed();
            }
        }

        return bytes;
    }

    @Override
    public int readDrive(int fd, int sCount, byte[] buffer) throws ExceptionRequestFailed
    {
        throw new ExceptionRequestFailed();
    }

    @Override
    public int writeDrive(int fd, byte[] inBuffer) throws ExceptionRequestFailed
    {
        int bytes = libraryLoaded ? 1 : 0;

        if (!JFrameVirtualMedia.H)
        {
            if (libraryLoaded == false)
            {
                Trace.logError(zkmToString(""), zkmToString(""));
                throw new ExceptionRequestFailed();
            }

            try
            {
                bytes = WriteDrive(fd, inBuffer.length, inBuffer);
            }
            catch (Exception e)
            {
                Trace.logError(zkmToString(""), zkmToString(""), e);
                throw new ExceptionRequestFailed();
            }
        }

        return bytes;
    }

    @Override
    public int writeSectors(int fd, int sBase, int vStart, int bCount, byte[] buffer)
    {
        return 0;
    }

    // Decodes an obfuscated string by XOR-ing each char with a 5-step repeating key.
    private static String zkmToString(String encoded)
    {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++)
        {
            char c = chars[index];
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 96;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 57;
                    break;
                default:
                    key = 126;
                    break;
            }
            chars[index] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
