// Stand-in for the app's server (not served anywhere): certifications, feedback and reports.
package server;

import static server.BackendServer.fail;
import static server.BackendServer.map;

import java.util.Map;

/**
 * Backend stand-in: identity certifications (the submitted fields are stored in table
 * certifications, the user's isVerify becomes 1 = under review with the identity type cType; no
 * path here passes a review, see {@link Store#approve}), feedback and reports.
 */
class RoutesCert extends Routes {

    RoutesCert(BackendServer server) {
        super(server);
    }

    /** Stores a certification of the named fields (plus the list fields) and puts the user under review. */
    private void certify(String path, String[] names, String... lists) {
        user(path, (request, user) -> {
            String type = text(request, "cType");
            if (!type.matches("MC|MAC|DC|PC|POC|AEC|TIC|PEC|MTC|VDO")) {
                return fail(1, "认证类型错误");
            }
            if (num(user.get("isVerify")) == 1) {
                return fail(1, "认证正在审核中，请勿重复提交");
            }
            if (num(user.get("isVerify")) == 2) {
                return fail(1, "您已通过认证");
            }
            if (blank(text(request, "cardFrontImg")) || blank(text(request, "cardBackImg"))) {
                return fail(1, "请上传身份证正反面照片");
            }
            if (!store.checkCode(text(request, "mobile"), text(request, "code"))) {
                return fail(1, "验证码错误");
            }
            Map<String, Object> cert = fields(request, names);
            for (String name : lists) {
                cert.put(name, list(request, name));
            }
            cert.put("userId", user.id());
            cert.put("status", 1);
            store.insert("certifications", cert);
            user.put("isVerify", 1);
            user.put("identity", type);
            // training institutions and places choose their kind (patternType)
            user.put("killType", text(request, "patternType"));
            if (!blank(text(request, "province"))) {
                user.put("province", text(request, "province"));
                user.put("city", text(request, "city"));
            }
            system(user.id(), "认证资料已提交", "你提交的" + identityName(type) + "认证资料已收到，正在审核中，审核结果将通过系统消息通知你。");
            return fail(0, "提交成功，请等待审核");
        });
    }

    @Override
    void register() {
        String[] person = {"cType", "realName", "sex", "cardFrontImg", "cardBackImg", "province", "city", "honorContent",
                "mobile", "industryTime"};
        String[] common = {"cType", "realName", "sex", "cardFrontImg", "cardBackImg", "province", "city", "honorContent",
                "height", "weight", "hips", "age", "mobile", "industryTime", "isForeign"};
        certify("app/user/verify/common", common, "honorImgList");
        certify("app/user/verify/dresser", person, "honorImgList");
        certify("app/user/verify/video", new String[]{"cType", "realName", "cardFrontImg", "cardBackImg", "province", "city",
                "mobile", "industryTime"});
        certify("app/user/verify/base", new String[]{"cType", "realName", "license", "cardFrontImg", "cardBackImg",
                "patternType", "province", "city", "address", "mobile", "showImage"});
        certify("app/user/verify/education", new String[]{"cType", "realName", "license", "cardFrontImg", "cardBackImg",
                "patternType", "province", "city", "address", "mobile", "industryTime", "showImage"});
        certify("app/user/verify/merchant", new String[]{"cType", "industry", "cardFrontImg", "cardBackImg", "province",
                "city", "mobile"});

        user("app/user/send/suggestion", (request, user) -> {
            Map<String, Object> feedback = fields(request, "content", "contactWay");
            if (str(feedback.get("content")).isEmpty()) {
                return fail(1, "请输入反馈内容");
            }
            feedback.put("images", list(request, "images"));
            feedback.put("userId", user.id());
            store.insert("feedback", feedback);
            system(user.id(), "意见反馈已收到", "感谢你的反馈，我们会认真处理。你的反馈：" + feedback.get("content"));
            return fail(0, "提交成功，感谢您的反馈");
        });

        user("app/user/send/report", (request, user) -> {
            // reportType: the reason picked; reportNum: the id of the work (contentType 0) or post (1)
            Map<String, Object> report = fields(request, "reportContent", "reportType", "reportNum", "contentType");
            if (str(report.get("reportType")).isEmpty()) {
                return fail(1, "请选择举报原因");
            }
            String table = "1".equals(report.get("contentType")) ? "topics" : "0".equals(report.get("contentType")) ? "works" : "";
            if (table.isEmpty() || store.find(table, report.get("reportNum")) == null) {
                return fail(1, "举报的内容不存在");
            }
            report.put("userId", user.id());
            store.insert("reports", report);
            return fail(0, "举报成功，我们会尽快处理");
        });
    }
}
