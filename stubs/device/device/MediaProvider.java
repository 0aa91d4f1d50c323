// Stands in for the device's MediaStore provider (authority "media"): audio, albums, album art,
// playlists and playlist members, over an in-memory SQLite database seeded from library.tsv.
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, album TEXT,"
                + " album_id INTEGER, duration INTEGER, _size INTEGER, is_music INTEGER, album_art TEXT)");
        db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        db.execSQL("CREATE TABLE audio_playlists_map (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " playlist_id INTEGER, audio_id INTEGER, play_order INTEGER)");
        db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, artist, album_art,"
                + " count(*) AS numsongs FROM audio GROUP BY album_id");
        db.execSQL("CREATE VIEW members AS SELECT m._id AS _id, m.audio_id, m.play_order, m.playlist_id,"
                + " a.title, a.artist, a.album, a.album_id, a.duration, a._size, a.is_music"
                + " FROM audio_playlists_map m JOIN audio a ON a._id = m.audio_id");
        try {
            seed();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return true;
    }

    // Track lines: _id, title, artist, album, album_id, duration, _size, is_music, art file or
    // empty. Playlist lines: "playlist", _id, name, comma-separated audio ids.
    private void seed() throws IOException {
        InputStream in = getClass().getResourceAsStream("/device/library.tsv");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        reader.readLine();
        String line;
        while ((line = reader.readLine()) != null) {
            String[] f = line.split("\t", -1);
            ContentValues v = new ContentValues();
            if (f[0].equals("playlist")) {
                v.put("_id", Long.parseLong(f[1]));
                v.put("name", f[2]);
                db.insert("playlists", null, v);
                String[] ids = f[3].split(",");
                for (int i = 0; i < ids.length; i++) {
                    ContentValues m = new ContentValues();
                    m.put("playlist_id", Long.parseLong(f[1]));
                    m.put("audio_id", Long.parseLong(ids[i]));
                    m.put("play_order", i + 1);
                    db.insert("audio_playlists_map", null, m);
                }
                continue;
            }
            String[] cols = {"_id", "title", "artist", "album", "album_id", "duration", "_size", "is_music"};
            for (int i = 0; i < cols.length; i++) {
                v.put(cols[i], f[i]);
            }
            v.put("album_art", f[8].isEmpty() ? null : copyArt(f[8]));
            db.insert("audio", null, v);
        }
        reader.close();
    }

    // The app decodes album_art as a file path, so each art resource becomes a real file.
    private String copyArt(String name) throws IOException {
        File file = new File(getContext().getCacheDir(), name);
        Files.copy(getClass().getResourceAsStream("/device/" + name), file.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        return file.getPath();
    }

    // {view or table, where for the uri's ids, its arguments...}
    private static String[] target(Uri uri) {
        List<String> s = uri.getPathSegments();
        // Any kind other than media or albums is read as playlists, so other MediaStore uris such
        // as genres land on the playlist tables here.
        String kind = s.get(2);
        if (kind.equals("media")) {
            return s.size() > 3 ? new String[]{"audio", "_id=?", s.get(3)} : new String[]{"audio", null};
        }
        if (kind.equals("albums")) {
            return new String[]{"albums", null};
        }
        if (s.size() > 5) {
            return new String[]{"members", "playlist_id=? AND _id=?", s.get(3), s.get(5)};
        }
        if (s.size() > 4) {
            return new String[]{"members", "playlist_id=?", s.get(3)};
        }
        return s.size() > 3 ? new String[]{"playlists", "_id=?", s.get(3)} : new String[]{"playlists", null};
    }

    private static String where(String[] t, String selection) {
        if (t[1] == null) {
            return selection;
        }
        return selection == null ? t[1] : t[1] + " AND (" + selection + ")";
    }

    private static String[] args(String[] t, String[] selectionArgs) {
        List<String> a = new ArrayList<>(Arrays.asList(t).subList(2, t.length));
        if (selectionArgs != null) {
            a.addAll(Arrays.asList(selectionArgs));
        }
        return a.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        String[] t = target(uri);
        if (sortOrder == null) {
            sortOrder = t[0].equals("members") ? "play_order" : "_id";
        }
        return db.query(t[0], projection, where(t, selection), args(t, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String[] t = target(uri);
        ContentValues v = new ContentValues(values);
        String table = t[0];
        if (table.equals("members")) {
            table = "audio_playlists_map";
            v.put("playlist_id", Long.parseLong(t[2]));
        }
        long id = db.insert(table, null, v);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] t = target(uri);
        String table = t[0].equals("members") ? "audio_playlists_map" : t[0];
        int count = db.delete(table, where(t, selection), args(t, selectionArgs));
        // Every delete also drops members whose playlist no longer exists.
        db.delete("audio_playlists_map", "playlist_id NOT IN (SELECT _id FROM playlists)", null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and reports no rows, unlike the real provider, which applies the values.
        return 0;
    }

    // content://media/external/audio/albumart/<album_id>
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Every uri given to openFile is read as album art by its last segment.
        Cursor c = db.query("albums", new String[]{"album_art"}, "_id=? AND album_art IS NOT NULL",
                new String[]{uri.getLastPathSegment()}, null, null, null);
        String path = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        if (path == null) {
            throw new FileNotFoundException("No album art: " + uri);
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type for any uri, where the real MediaStore names one for each kind of uri.
        return null;
    }
}
