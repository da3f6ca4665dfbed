/*
 * Packs a list of files into one zip archive and extracts a zip archive into a folder, reporting
 * success as a boolean. Callers reach the two workers, zipFiles and unzipFiles, either through the
 * bridge methods, which call them by name on the JavaObject that _initialize wraps around this
 * instance, or through the async variants. Each async variant builds a one-step resumable sub that
 * makes the same named call and hands back its result. _initialize must run first, because until
 * then the bridge is a plain JavaObject that wraps nothing. Inside their loops the workers catch
 * errors and turn them into a false result rather than throwing.
 */
package com.garbelio.zaban_targhi;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class zipmanager
extends B4AClass.ImplB4AClass
implements BA.SubDelegator {
    /**
     * Static map of sub names to methods, shared by every instance; the first instance to
     * initialize loads it by reflection and the later ones reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public JavaObject javaBridge = null;
    /**
     * Size in bytes of the copy buffer and of each input buffer used while zipping.
     */
    private int BUFFER_SIZE = 6144;
    public main _main;
    public sabtnam _sabtnam;
    public forget _forget;
    public player_offline _player_offline;
    public adress_map _adress_map;
    public app_security _app_security;
    public changefontbylabelsize _changefontbylabelsize;
    public clasha _clasha;
    public diction _diction;
    public diction_word _diction_word;
    public ertebat _ertebat;
    public firebasemessaging _firebasemessaging;
    public func _func;
    public kif_pool _kif_pool;
    public kif_pool_show _kif_pool_show;
    public media _media;
    public menu _menu;
    public moarefi _moarefi;
    public notific _notific;
    public pakhsh _pakhsh;
    public profile _profile;
    public savabegh _savabegh;
    public shartasli _shartasli;
    public starter _starter;
    public tanzimat _tanzimat;
    public toastshow _toastshow;
    public zir_magmoe _zir_magmoe;
    public zir_magmoe1 _zir_magmoe1;

    /**
     * Builds the BA context only once per instance, then runs class_globals, reflectively in shell
     * mode and as a raised event otherwise.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.garbelio.zaban_targhi.zipmanager");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            this.getClass().getMethod("_class_globals", zipmanager.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _class_globals() throws Exception {
        // Only a placeholder; _initialize replaces it with a wrapper around this instance.
        this.javaBridge = new JavaObject();
        return "";
    }

    public String _initialize(BA ba) throws Exception {
        this.innerInitialize(ba);
        // the bridge wraps this instance so that RunMethod reaches zipFiles / unzipFiles below
        this.javaBridge = (JavaObject)AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
        return "";
    }

    /**
     * The result of the named call comes back as an Object and is converted to boolean.
     */
    public boolean unzipFilesBridge(String source, String destination) throws Exception {
        return BA.ObjectToBoolean(this.javaBridge.RunMethod("unzipFiles", new Object[]{source, destination}));
    }

    public Common.ResumableSubWrapper unzipFilesAsync(String source, String destination) throws Exception {
        ResumableSub_UnZipAsync unzipAsyncTask = new ResumableSub_UnZipAsync(this, source, destination);
        // resume is called here, synchronously, before the wrapper is built, so the extraction
        // runs on the calling thread; the wrapper carries the value passed to
        // ReturnFromResumableSub.
        unzipAsyncTask.resume(this.ba, null);
        return (Common.ResumableSubWrapper)AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), unzipAsyncTask);
    }

    public boolean zipFilesBridge(String[] sources, String destination) throws Exception {
        return BA.ObjectToBoolean(this.javaBridge.RunMethod("zipFiles", new Object[]{sources, destination}));
    }

    public Common.ResumableSubWrapper zipFilesAsync(String[] sources, String destination) throws Exception {
        ResumableSub_ZipAsync zipAsyncTask = new ResumableSub_ZipAsync(this, sources, destination);
        zipAsyncTask.resume(this.ba, null);
        return (Common.ResumableSubWrapper)AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), zipAsyncTask);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is recorded, but every sub name gets SubNotFound, so nothing is dispatched
        // through this delegator.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * The archive at zipPath is created or truncated before the try, so failing to open it throws
     * IOException. A failure while adding one file sets false and moves on to the next file. A
     * failure opening an input file is caught by the outer catch and stops the loop, leaving an
     * archive with only the earlier files.
     */
    public boolean zipFiles(String[] files, String zipPath) throws IOException {
        ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipPath)));
        boolean result = true;
        try {
            byte[] buffer = new byte[this.BUFFER_SIZE];
            result = true;
            for (int i = 0; i < files.length; i++) {
                FileInputStream fileInputStream = new FileInputStream(files[i]);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream, this.BUFFER_SIZE);
                try {
                    // each entry is stored under the file name only, without its folders
                    zipOutputStream.putNextEntry(new ZipEntry(files[i].substring(1 + files[i].lastIndexOf("/"))));
                    int read;
                    // Copies in chunks of up to BUFFER_SIZE bytes until the input reports end of
                    // stream.
                    while ((read = bufferedInputStream.read(buffer, 0, this.BUFFER_SIZE)) != -1) {
                        zipOutputStream.write(buffer, 0, read);
                    }
                }
                catch (Exception e) {
                    result = false;
                }
                finally {
                    bufferedInputStream.close();
                }
            }
        }
        catch (Exception e) {
            result = false;
        }
        finally {
            // Closing the zip stream writes the archive's central directory, so it must run even
            // after a failure for the earlier entries to be readable.
            zipOutputStream.close();
        }
        return result;
    }

    public boolean unzipFiles(String zipPath, String destination) throws IOException {
        // The result stays false when any exception reaches the outer catch; it only takes the
        // value of success once the entry loop and the stream close have finished.
        boolean result = false;
        try {
            File folder = new File(destination);
            if (!folder.isDirectory()) {
                folder.mkdirs();
            }
            // The canonical form resolves "..", so the containment check below compares real
            // locations.
            String folderPath = folder.getCanonicalPath();
            ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipPath));
            boolean success = true;
            try {
                ZipEntry zipEntry;
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    // Entry names are appended to the destination string as given; only the check
                    // below uses the canonical folder path.
                    String path = destination + File.separator + zipEntry.getName();
                    // entries that would end up outside the destination folder are skipped
                    String entryPath = new File(path).getCanonicalPath();
                    // With the folder "/data/x", the entry "../y.txt" resolves to "/data/y.txt"
                    // and is rejected. The separator suffix also rejects "/data/xy/z" even though
                    // it starts with "/data/x". An entry that resolves to the folder itself
                    // passes.
                    if (!entryPath.equals(folderPath) && !entryPath.startsWith(folderPath + File.separator)) {
                        success = false;
                        continue;
                    }
                    if (!zipEntry.isDirectory()) {
                        // Archives often list a file without an entry for its folder, so the
                        // folder is made here. This stream is opened outside the inner try. If the
                        // file cannot be created, the whole extraction stops and returns false.
                        new File(path).getParentFile().mkdirs();
                        FileOutputStream fileOutputStream = new FileOutputStream(path, false);
                        try {
                            int read;
                            // Copies one byte at a time; read returns -1 at the end of the current
                            // entry, not at the end of the archive.
                            while ((read = zipInputStream.read()) != -1) {
                                fileOutputStream.write(read);
                            }
                            // closeEntry is reached only after a full copy; after a failed copy,
                            // the next getNextEntry call moves past the rest of that entry.
                            zipInputStream.closeEntry();
                        }
                        catch (Exception e) {
                            success = false;
                        }
                        finally {
                            fileOutputStream.close();
                        }
                    } else {
                        // A directory entry only creates its folder, and an existing folder is
                        // left as it is.
                        File subFolder = new File(path);
                        if (!subFolder.isDirectory()) {
                            subFolder.mkdirs();
                        }
                    }
                }
            }
            finally {
                zipInputStream.close();
            }
            result = success;
        }
        catch (Exception e) {
            // The error is only printed, and the method returns false.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A one-step resumable sub that runs unzipFiles through the parent's bridge and returns its
     * result.
     */
    public static class ResumableSub_UnZipAsync
    extends BA.ResumableSub {
        String destination;
        zipmanager parent;
        String source;

        public ResumableSub_UnZipAsync(zipmanager parent, String source, String destination) {
            this.parent = parent;
            this.source = source;
            this.destination = destination;
        }

        @Override
        public void resume(BA ba, Object[] args) throws Exception {
            while (this.state != -1) {
                if (this.state == 0) {
                    // The state is set to -1 before the call, so a later resume does not extract
                    // again.
                    this.state = -1;
                    Common.ReturnFromResumableSub(this, this.parent.javaBridge.RunMethod("unzipFiles", new Object[]{this.source, this.destination}));
                    return;
                }
            }
            // Reached only when resumed with the state already at -1, and then the result is null.
            Common.ReturnFromResumableSub(this, null);
        }
    }

    /**
     * Same one-step pattern as ResumableSub_UnZipAsync, calling zipFiles with the list of sources
     * instead.
     */
    public static class ResumableSub_ZipAsync
    extends BA.ResumableSub {
        String destination;
        zipmanager parent;
        String[] sources;

        public ResumableSub_ZipAsync(zipmanager parent, String[] sources, String destination) {
            this.parent = parent;
            this.sources = sources;
            this.destination = destination;
        }

        @Override
        public void resume(BA ba, Object[] args) throws Exception {
            while (this.state != -1) {
                if (this.state == 0) {
                    this.state = -1;
                    Common.ReturnFromResumableSub(this, this.parent.javaBridge.RunMethod("zipFiles", new Object[]{this.sources, this.destination}));
                    return;
                }
            }
            Common.ReturnFromResumableSub(this, null);
        }
    }

}
