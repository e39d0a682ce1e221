/*
 * Stand-in backend (test side): the news module's photo, video and live endpoints at
 * RMTNewsConfigure's base address: /Service/ContentSvr.svc/ GetContentAtlas (GET),
 * GetContentDetailByVideo and GetContentDetailByPlaybill, and the files they name: pictures
 * GET /h5/img/<name>.png, videos GET /h5/video/<name>.mp4 and live streams GET /h5/live/<name>.m3u8.
 */
package com.dravator.stubserver;

import com.dravator.stubserver.StubServer.Reply;
import com.dravator.stubserver.StubServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;

import javax.imageio.ImageIO;

final class NewsMediaSvr {

    static final String IMAGES = "/h5/img/";
    static final String VIDEOS = "/h5/video/";
    static final String LIVE = "/h5/live/";
    /** An MP4 file with its file-type box only (no tracks): the players here decode nothing. */
    static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    private final StubServer server;
    private final NewsData news;
    private final NewsSvr contents;

    private NewsMediaSvr(StubServer server) {
        this.server = server;
        this.news = server.data().news();
        this.contents = new NewsSvr(server);
    }

    static void register(StubServer server) {
        NewsMediaSvr svr = new NewsMediaSvr(server);
        server.route(NewsSvr.CONTENT + "GetContentAtlas", svr::atlas);
        server.route(NewsSvr.CONTENT + "GetContentDetailByVideo", svr::videoDetail);
        server.route(NewsSvr.CONTENT + "GetContentDetailByPlaybill", svr::playbill);
        server.routeUnder("GET", IMAGES, svr::image);
        server.routeUnder("GET", VIDEOS, svr::video);
        server.routeUnder("GET", LIVE, svr::live);
    }

    /** The item the request's contentId names, with its seed-only keys; null when none. */
    private JsonObject seedItem(Request request) {
        Long id = UserSvr.longField(request, "contentId", -1);
        return id == null ? null : news.seedItem(id);
    }

    /**
     * PictureDetailParam {contentId} → PictureDetailData: the item with its pictures
     * (ContentImage {Id, ImgUrl, Meno}), one for each of its _images captions.
     */
    private Reply atlas(Request request) {
        JsonObject item = seedItem(request);
        if (item == null || !item.has("_images")) {
            return Reply.fail("-1", "图集不存在");
        }
        long id = item.get("Id").getAsLong();
        JsonObject atlas = contents.content(id);
        JsonArray pictures = new JsonArray();
        for (JsonElement caption : item.getAsJsonArray("_images")) {
            JsonObject picture = new JsonObject();
            picture.addProperty("Id", pictures.size() + 1);
            picture.addProperty("ImgUrl", server.baseUrl() + IMAGES + id + "-" + (pictures.size() + 1) + ".png");
            picture.add("Meno", caption);
            pictures.add(picture);
        }
        atlas.addProperty("ImgCount", pictures.size());
        atlas.add("ContentImage", pictures);
        return Reply.ok("成功", atlas);
    }

    /**
     * VideoDetailParam {contentId} → VideoDetailEntity {Detail, Videos, Relateds}: the item, its
     * sub-videos (SubVideoEntity {Id, Title, VideoFile}, one for each _videos title) and the other
     * items of its ContentType.
     */
    private Reply videoDetail(Request request) {
        JsonObject item = seedItem(request);
        if (item == null) {
            return Reply.fail("-1", "内容不存在");
        }
        long id = item.get("Id").getAsLong();
        JsonObject entity = new JsonObject();
        entity.add("Detail", contents.content(id));
        JsonArray videos = new JsonArray();
        if (item.has("_videos")) {
            for (JsonElement title : item.getAsJsonArray("_videos")) {
                JsonObject video = new JsonObject();
                video.addProperty("Id", videos.size() + 1);
                video.add("Title", title);
                video.addProperty("VideoFile", server.baseUrl() + VIDEOS + id + "-" + (videos.size() + 1) + ".mp4");
                videos.add(video);
            }
        }
        entity.add("Videos", videos);
        JsonArray relateds = new JsonArray();
        for (JsonObject other : news.itemsOfType(item.get("ContentType").getAsLong())) {
            if (other.get("Id").getAsLong() != id) {
                relateds.add(contents.content(other.get("Id").getAsLong()));
            }
        }
        entity.add("Relateds", relateds);
        return Reply.ok("成功", entity);
    }

    /**
     * LiveDetailParam {contentId, date yyyy-MM-dd} → LiveDetailEntity {Detail, PlaybillList}: the
     * channel and its _programmes on that day (LiveBean {Id, ContentId, Date, Time, EndTime, Title,
     * VideoUrl, IsNow}). The programme on air now (IsNow 1) plays the channel's stream, every other
     * its recording.
     */
    private Reply playbill(Request request) {
        JsonObject item = seedItem(request);
        if (item == null || !item.has("_programmes")) {
            return Reply.fail("-1", "直播不存在");
        }
        LocalDate date;
        try {
            date = LocalDate.parse(String.valueOf(request.field("date")));
        } catch (DateTimeParseException e) {
            return Reply.fail("-1", "日期错误");
        }
        long id = item.get("Id").getAsLong();
        JsonObject channel = contents.content(id);
        String now = LocalTime.now().toString().substring(0, 5);
        JsonArray programmes = new JsonArray();
        for (JsonElement element : item.getAsJsonArray("_programmes")) {
            JsonArray slot = element.getAsJsonArray();
            String start = slot.get(0).getAsString();
            String end = slot.get(1).getAsString();
            boolean onAir = date.equals(LocalDate.now()) && start.compareTo(now) <= 0 && now.compareTo(end) < 0;
            JsonObject programme = new JsonObject();
            programme.addProperty("Id", programmes.size() + 1);
            programme.addProperty("ContentId", id);
            programme.addProperty("Date", date.toString());
            programme.addProperty("Time", start);
            programme.addProperty("EndTime", end);
            programme.add("Title", slot.get(2));
            programme.add("VideoUrl", onAir ? channel.get("VodUrl") : new JsonPrimitive(
                    server.baseUrl() + VIDEOS + id + "-" + date + "-" + start.replace(":", "") + ".mp4"));
            programme.addProperty("IsNow", onAir ? 1 : 0);
            programmes.add(programme);
        }
        JsonObject entity = new JsonObject();
        entity.add("Detail", channel);
        entity.add("PlaybillList", programmes);
        return Reply.ok("成功", entity);
    }

    /** The file name after the prefix when it is NAME + suffix with a plain name; else null. */
    private static String name(Request request, String prefix, String suffix) {
        String name = request.path.substring(prefix.length());
        return name.matches("[\\w-]{1,64}" + suffix.replace(".", "\\.")) ? name : null;
    }

    /** GET /h5/img/NAME.png → a 320x180 picture in a colour of its own, worked out from the name. */
    private Reply image(Request request) {
        String name = name(request, IMAGES, ".png");
        return name == null ? Reply.result(404, "-1", "not found", null) : Reply.bytes("image/png", picture(name, "png"));
    }

    /** A 320x180 picture in a colour of its own, worked out from the name, in the format ("png", "jpg"). */
    static byte[] picture(String name, String format) {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.5f, 0.8f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(image, format, bytes);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** GET /h5/video/NAME.mp4 → {@link #VIDEO}. */
    private Reply video(Request request) {
        if (name(request, VIDEOS, ".mp4") == null) {
            return Reply.result(404, "-1", "not found", null);
        }
        return Reply.bytes("video/mp4", VIDEO.clone());
    }

    /** GET /h5/live/NAME.m3u8 → a live playlist of the stream's current segment. */
    private Reply live(Request request) {
        String name = name(request, LIVE, ".m3u8");
        if (name == null) {
            return Reply.result(404, "-1", "not found", null);
        }
        String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\n"
                + server.baseUrl() + VIDEOS + name.substring(0, name.length() - 5) + "-live.mp4\n";
        return Reply.bytes("application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
    }
}
