/*
 * Stand-in backend (test side): the news module's server, which the module reaches at
 * RMTNewsConfigure's base address: /Service/ContentSvr.svc/ GetContentList, GetContentDetail and
 * GetContentComment, /Service/UserSvr.svc/ Comment, Praise, PraiseCancal, Collection and Share,
 * and the items' article pages GET /h5/news/<id>.html with their QR code images
 * GET /h5/news/qr/<id>.png. NewsMediaSvr and NewsThemeSvr answer the rest of the module.
 */
package com.dravator.stubserver;

import com.dravator.stubserver.StubServer.Reply;
import com.dravator.stubserver.StubServer.Request;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BiFunction;

import javax.imageio.ImageIO;

final class NewsSvr {

    static final String CONTENT = "/Service/ContentSvr.svc/";
    static final String PAGES = "/h5/news/";
    static final String QR = PAGES + "qr/";

    private final StubServer server;
    private final StubData data;
    private final NewsData news;

    NewsSvr(StubServer server) {
        this.server = server;
        this.data = server.data();
        this.news = data.news();
    }

    static void register(StubServer server) {
        NewsSvr svr = new NewsSvr(server);
        server.route(CONTENT + "GetContentList", svr::contentList);
        server.route(CONTENT + "GetContentDetail", svr::contentDetail);
        server.route(CONTENT + "GetContentComment", svr::contentComment);
        server.route(UserSvr.BASE + "Comment", svr::comment);
        server.route(UserSvr.BASE + "Praise", request -> svr.praise(request, true));
        server.route(UserSvr.BASE + "PraiseCancal", request -> svr.praise(request, false));
        server.route(UserSvr.BASE + "Collection", svr::collection);
        server.route(UserSvr.BASE + "Share", svr::share);
        server.routeUnder("GET", QR, svr::qrImage);
        server.routeUnder("GET", PAGES, svr::page);
    }

    String pageUrl(long id) {
        return server.baseUrl() + PAGES + id + ".html";
    }

    /**
     * The content with this id as SimpleNews JSON with its links and counts: a news item, or a
     * clue (clues are contents too; the clue tab opens them as articles). Null when neither.
     * An item's relative ImgUrl or VodUrl is a file of this server.
     */
    JsonObject content(long id) {
        JsonObject content;
        JsonObject item = news.seedItem(id);
        if (item != null) {
            content = StubData.withoutSeedKeys(item);
            content.addProperty("LinkUrl", pageUrl(id));
            for (String key : new String[]{"ImgUrl", "VodUrl"}) {
                if (content.has(key) && content.get(key).getAsString().startsWith("/")) {
                    content.addProperty(key, server.baseUrl() + content.get(key).getAsString());
                }
            }
        } else {
            JsonObject clue = data.clue(id);
            if (clue == null) {
                return null;
            }
            content = new JsonObject();
            for (String key : new String[]{"Id", "Title", "Meno", "Source", "IssueTime"}) {
                content.add(key, clue.get(key));
            }
            content.addProperty("Template", "TNWS001");
            content.addProperty("DisplayMode", "DNWS001");
            content.add("ImgUrl", clue.get("ImageFile"));
            content.addProperty("CanComment", 1);
            content.addProperty("IsShare", 1);
            content.addProperty("LinkUrl", server.baseUrl() + ClueSvr.PAGES + id + ".html");
        }
        content.add("ShareUrl", content.get("LinkUrl"));
        return news.withCounts(content);
    }

    private JsonObject content(Request request) {
        Long id = UserSvr.longField(request, "contentId", -1);
        return id == null ? null : content(id);
    }

    /** NewsListParam {isMine (1 mine, 2 everybody's), states, pageNo}: the work area's news lists, WorkNewsSvr's. */
    private Reply contentList(Request request) {
        Long isMine = UserSvr.longField(request, "isMine", 0);
        return WorkNewsSvr.contentList(data, this::content, request, isMine != null && isMine == 1);
    }

    /** NewDetailParam {contentId, template} → SimpleNews. */
    private Reply contentDetail(Request request) {
        JsonObject content = content(request);
        return content == null ? Reply.fail("-1", "内容不存在") : Reply.ok("成功", content);
    }

    /** CommentListParam {contentId, pageNo} → a page of CommentItemData, newest first. */
    private Reply contentComment(Request request) {
        JsonObject content = content(request);
        if (content == null) {
            return Reply.fail("-1", "内容不存在");
        }
        List<JsonObject> comments = news.comments(content.get("Id").getAsLong());
        return Reply.ok("成功", UserSvr.page(comments, UserSvr.longField(request, "pageNo", 1)));
    }

    /** Runs an action of the session user on the request's content (contentId). */
    private Reply userAction(Request request, BiFunction<StubData.Account, JsonObject, Reply> action) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        JsonObject content = content(request);
        if (content == null) {
            return Reply.fail("-1", "内容不存在");
        }
        return action.apply(account, content);
    }

    /**
     * AddCommentParam {contentId, contentText, replyId, …}: kept as the session user's comment;
     * replyId, when not 0, must be a comment of the same content.
     */
    private Reply comment(Request request) {
        return userAction(request, (account, content) -> {
            String text = request.field("contentText");
            if (text == null || text.trim().isEmpty()) {
                return Reply.fail("-1", "评论内容不能为空");
            }
            long contentId = content.get("Id").getAsLong();
            Long replyId = UserSvr.longField(request, "replyId", 0);
            JsonObject reply = replyId == null || replyId == 0 ? null : news.comment(replyId);
            if (replyId == null || (replyId != 0 && (reply == null
                    || reply.get("ContentId").getAsLong() != contentId))) {
                return Reply.fail("-1", "回复的评论不存在");
            }
            news.addComment(contentId, account.entity, text.trim(), reply);
            return Reply.ok("评论成功", null);
        });
    }

    /**
     * PraiseParam {objType, operType, contentId}: objType 1 votes for a content (operType 1 like,
     * 2 dislike; a user has one vote), objType 2 likes a comment. Praise adds, PraiseCancal takes
     * back.
     */
    private Reply praise(Request request, boolean add) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        Long objType = UserSvr.longField(request, "objType", 0);
        Long operType = UserSvr.longField(request, "operType", 0);
        Long id = UserSvr.longField(request, "contentId", -1);
        if (objType != null && objType == NewsData.OBJ_COMMENT) {
            JsonObject comment = id == null ? null : news.comment(id);
            if (comment == null) {
                return Reply.fail("-1", "评论不存在");
            }
            if (!news.likeComment(comment, account.id(), add)) {
                return Reply.fail("-1", add ? "已经点过赞了" : "还没有点赞");
            }
            return Reply.ok(add ? "点赞成功" : "已取消", null);
        }
        if (objType == null || objType != NewsData.OBJ_NEWS || operType == null
                || (operType != NewsData.VOTE_LIKE && operType != NewsData.VOTE_HATE)) {
            return Reply.fail("-1", "参数错误");
        }
        if (id == null || content(id) == null) {
            return Reply.fail("-1", "内容不存在");
        }
        if (add) {
            news.vote(id, account.id(), operType.intValue());
        } else {
            news.cancelVote(id, account.id(), operType.intValue());
        }
        return Reply.ok("成功", null);
    }

    /** CollectionParam {contentId, operType "4"}: the session user collects the content. */
    private Reply collection(Request request) {
        return userAction(request, (account, content) -> {
            news.collect(account.id(), content.get("Id").getAsLong());
            return Reply.ok("收藏成功", null);
        });
    }

    /** ForwardParam {contentId, channel}: one more share of the content on that channel. */
    private Reply share(Request request) {
        return userAction(request, (account, content) -> {
            Long channel = UserSvr.longField(request, "channel", 0);
            if (channel == null) {
                return Reply.fail("-1", "参数错误");
            }
            news.share(content.get("Id").getAsLong(), account.id(), channel);
            return Reply.ok("分享成功", null);
        });
    }

    private JsonObject itemOfPath(Request request, String prefix, String suffix) {
        String name = request.path.substring(prefix.length());
        if (!name.matches("\\d{1,18}" + suffix.replace(".", "\\."))) {
            return null;
        }
        return news.seedItem(Long.parseLong(name.substring(0, name.length() - suffix.length())));
    }

    /**
     * GET /h5/news/ID.html → the item's article page: its text, its video box (a tap asks the app
     * through jsInterface.playVideo to play the video over the box), a link to the related item and
     * that link as a QR code image; the scripts the app calls (fontSize, getComment, stopAudio). A
     * written item's page holds its HTML body.
     */
    private Reply page(Request request) {
        JsonObject item = itemOfPath(request, PAGES, ".html");
        if (item == null) {
            return Reply.result(404, "-1", "not found", null);
        }
        String title = escape(item.get("Title").getAsString());
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title><script>")
                .append("function fontSize(n){document.body.style.fontSize=(14+2*n)+'px';}")
                .append("function getComment(appId,projectId,appKey,id){var x=new XMLHttpRequest();")
                .append("x.open('POST','").append(CONTENT).append("GetContentComment');")
                .append("x.onload=function(){var d=JSON.parse(x.responseText).Data||[];")
                .append("document.getElementById('comments').textContent=d.length+' 条评论';};")
                .append("x.send(JSON.stringify({contentId:''+id,pageNo:'1'}));}")
                .append("function stopAudio(){}")
                .append("</script></head><body><h1>").append(title).append("</h1><p>")
                .append(escape(item.get("Source").getAsString())).append(' ')
                .append(escape(item.get("IssueTime").getAsString())).append("</p>");
        if (item.has("_video")) {
            // The box in CSS pixels: 16 from the left, below the title lines, 16:9 at 328 wide.
            html.append("<div id=\"video\" style=\"position:absolute;left:16px;top:96px;width:328px;")
                    .append("height:185px;background:#000\" onclick=\"jsInterface.playVideo('")
                    .append(server.baseUrl()).append(item.get("_video").getAsString()).append("','")
                    .append(server.baseUrl()).append(NewsMediaSvr.IMAGES).append(item.get("Id").getAsLong())
                    .append(".png',328,185,16,96)\"></div><div style=\"height:200px\"></div>");
        }
        if (item.has("_body")) {
            for (JsonElement paragraph : item.getAsJsonArray("_body")) {
                html.append("<p>").append(escape(paragraph.getAsString())).append("</p>");
            }
        }
        if (item.has("_content")) {
            html.append(item.get("_content").getAsString());
        }
        JsonObject related = item.has("_related") ? news.seedItem(item.get("_related").getAsLong()) : null;
        if (related != null) {
            long id = related.get("Id").getAsLong();
            html.append("<p><a href=\"").append(pageUrl(id)).append("\">")
                    .append(escape(related.get("Title").getAsString())).append("</a></p><p><img src=\"")
                    .append(server.baseUrl()).append(QR).append(id).append(".png\" alt=\"QR\"></p>");
        }
        html.append("<p id=\"comments\"></p></body></html>");
        return Reply.bytes("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** GET /h5/news/qr/ID.png → a QR code of the item's page address, as a PNG. */
    private Reply qrImage(Request request) {
        JsonObject item = itemOfPath(request, QR, ".png");
        if (item == null) {
            return Reply.result(404, "-1", "not found", null);
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(pageUrl(item.get("Id").getAsLong()),
                    BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(),
                    BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return Reply.bytes("image/png", png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }
}
