package garteto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

/** Unpacks the downloaded database archive. */
public class ZipExtractor {

    /**
     * Writes every entry of the archive under destinationDir, replacing files already there. The
     * archive is not encrypted: callers pass "" as the password, and it is not used. Throws when
     * the archive is unreadable or empty; a file that can't be written whole is deleted.
     */
    public void extract(String archive, String destinationDir, String password) throws IOException {
        File root = new File(destinationDir);
        root.mkdirs();
        int files = 0;
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(archive))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File target = new File(root, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Entries may arrive without their directory entries, so the parents are made for
                // each file.
                target.getParentFile().mkdirs();
                // FileOutputStream truncates an existing file, which is how files already there
                // get replaced.
                try (OutputStream out = new FileOutputStream(target)) {
                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // The stream is already closed when this catch runs, so the partly written
                    // file can be deleted.
                    target.delete();
                    throw e;
                }
                files++;
            }
        }
        // An archive that holds only directory entries also counts as empty.
        if (files == 0) {
            throw new ZipException("no files in " + archive);
        }
    }
}
