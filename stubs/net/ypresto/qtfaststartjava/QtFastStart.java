// Stand-in for qtfaststart-java (net.ypresto.qtfaststartjava), which no registry serves.
package net.ypresto.qtfaststartjava;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * Moves the moov atom of an MP4/QuickTime file in front of the media data, so the file can be
 * played while it downloads. The chunk offsets (stco/co64) are shifted by the moov size.
 */
public final class QtFastStart {

    public static class MalformedFileException extends Exception {
        public MalformedFileException(String message) {
            super(message);
        }
    }

    public static class UnsupportedFileException extends Exception {
        public UnsupportedFileException(String message) {
            super(message);
        }
    }

    private static final class Atom {
        final String type;
        final long start;
        final long size;

        Atom(String type, long start, long size) {
            this.type = type;
            this.start = start;
            this.size = size;
        }
    }

    private QtFastStart() {
    }

    /**
     * @return true when out was written with moov first; false when in already has moov before
     * mdat (nothing is written then)
     */
    public static boolean fastStart(File in, File out)
            throws IOException, MalformedFileException, UnsupportedFileException {
        try (RandomAccessFile raf = new RandomAccessFile(in, "r")) {
            List<Atom> atoms = readTopLevel(raf);
            Atom moov = null;
            int firstMdat = -1;
            for (int i = 0; i < atoms.size(); i++) {
                Atom atom = atoms.get(i);
                if ("moov".equals(atom.type)) {
                    moov = atom;
                } else if ("mdat".equals(atom.type) && firstMdat < 0) {
                    firstMdat = i;
                }
            }
            if (moov == null || firstMdat < 0) {
                throw new MalformedFileException("moov or mdat atom missing");
            }
            // A moov after the first mdat is moved forward wherever it sits, while the library
            // returns false unless moov is the last top-level atom.
            if (atoms.indexOf(moov) < firstMdat) {
                return false;
            }
            if (moov.size > Integer.MAX_VALUE) {
                throw new UnsupportedFileException("moov atom too large");
            }
            ByteBuffer moovData = ByteBuffer.allocate((int) moov.size);
            raf.getChannel().read(moovData, moov.start);
            moovData.flip();
            patchOffsets(moovData, 8, moovData.limit(), moov.size);

            try (FileChannel src = new FileInputStream(in).getChannel();
                 FileChannel dst = new FileOutputStream(out).getChannel()) {
                for (int i = 0; i < firstMdat; i++) {
                    copy(src, dst, atoms.get(i));
                }
                while (moovData.hasRemaining()) {
                    dst.write(moovData);
                }
                for (int i = firstMdat; i < atoms.size(); i++) {
                    if (atoms.get(i) != moov) {
                        copy(src, dst, atoms.get(i));
                    }
                }
            }
            return true;
        }
    }

    private static void copy(FileChannel src, FileChannel dst, Atom atom) throws IOException {
        long done = 0;
        while (done < atom.size) {
            long n = src.transferTo(atom.start + done, atom.size - done, dst);
            if (n <= 0) {
                throw new IOException("unexpected end of file");
            }
            done += n;
        }
    }

    private static List<Atom> readTopLevel(RandomAccessFile raf) throws IOException, MalformedFileException {
        List<Atom> atoms = new ArrayList<>();
        long length = raf.length();
        long pos = 0;
        byte[] type = new byte[4];
        while (pos + 8 <= length) {
            raf.seek(pos);
            long size = raf.readInt() & 0xffffffffL;
            raf.readFully(type);
            if (size == 1) {
                size = raf.readLong();
            } else if (size == 0) {
                size = length - pos;
            }
            if (size < 8 || pos + size > length) {
                throw new MalformedFileException("bad atom size at " + pos);
            }
            atoms.add(new Atom(new String(type, "ISO-8859-1"), pos, size));
            pos += size;
        }
        return atoms;
    }

    /** Walks the children in [from, to) of a container and shifts every chunk offset by delta. */
    private static void patchOffsets(ByteBuffer buf, int from, int to, long delta)
            throws MalformedFileException, UnsupportedFileException {
        int pos = from;
        while (pos + 8 <= to) {
            long size = buf.getInt(pos) & 0xffffffffL;
            String type = typeAt(buf, pos + 4);
            int header = 8;
            if (size == 1) {
                size = buf.getLong(pos + 8);
                header = 16;
            } else if (size == 0) {
                size = to - pos;
            }
            if (size < header || pos + size > to) {
                throw new MalformedFileException("bad atom size in moov");
            }
            int end = (int) (pos + size);
            // Only trak, mdia, minf and stbl are descended into, so stco or co64 boxes anywhere
            // else keep their offsets; the library instead scans the whole moov byte by byte for
            // those tags.
            switch (type) {
                case "cmov":
                    throw new UnsupportedFileException("compressed moov atom");
                case "trak":
                case "mdia":
                case "minf":
                case "stbl":
                    patchOffsets(buf, pos + header, end, delta);
                    break;
                case "stco": {
                    int count = buf.getInt(pos + header + 4);
                    for (int i = 0, p = pos + header + 8; i < count; i++, p += 4) {
                        long offset = (buf.getInt(p) & 0xffffffffL) + delta;
                        if (offset > 0xffffffffL) {
                            throw new UnsupportedFileException("chunk offset overflows stco");
                        }
                        buf.putInt(p, (int) offset);
                    }
                    break;
                }
                case "co64": {
                    int count = buf.getInt(pos + header + 4);
                    for (int i = 0, p = pos + header + 8; i < count; i++, p += 8) {
                        buf.putLong(p, buf.getLong(p) + delta);
                    }
                    break;
                }
                default:
                    break;
            }
            pos = end;
        }
    }

    private static String typeAt(ByteBuffer buf, int pos) {
        char[] chars = new char[4];
        for (int i = 0; i < 4; i++) {
            chars[i] = (char) (buf.get(pos + i) & 0xff);
        }
        return new String(chars);
    }
}
