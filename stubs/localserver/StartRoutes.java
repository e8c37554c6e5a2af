package localserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The local server's endpoints for the app's start: the init info (the server's own CDN addresses, the start tab,
 * the pay channels and the splash ad), the static-config list (the config files it holds) and the update check
 * (the latest release it holds), all from {@link StartState}. Its files are served as they are by
 * {@link LocalServer}.
 */
final class StartRoutes {

    /** where the server's files are, under its address */
    static final String CDN = "cdn/";
    static final String GIFT_LIST = CDN + "gift_list.json";
    static final String DRESS_UP = CDN + "dress_up.json";
    static final String IMAGES = CDN + "img/";
    /** what the server serves for every picture under IMAGES: a 48×48 orange square, as a PNG */
    static final byte[] PICTURE = picture();
    /** static configs, one file per key of the app's ConfigsDistributeBean: cdn/configs/{key}.json */
    static final String CONFIGS = CDN + "configs/";
    /** the function switches (the app's FuncConfig), where FuncConfigManager reads them under the server's address */
    static final String FUNC_CONFIG = "prod/configs/func_config.json";

    private StartRoutes() {
    }

    private static byte[] picture() {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int[] orange = new int[48 * 48];
        Arrays.fill(orange, 0xFF8800);
        image.setRGB(0, 0, 48, 48, orange, 0, 48);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    static void register(LocalServer server) {
        StartState start = server.state.start;
        // switched on: the DIY box, fish notes and privacy photos
        start.files.put(FUNC_CONFIG, "{\"diy_gift_show\":true,\"small_note\":true,\"privacy_image\":true}");

        server.route("api/init/info", request -> {
            Map<String, Object> im = new LinkedHashMap<>();
            im.put("img_prefix", server.baseUrl() + IMAGES);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("gift_cdn", server.baseUrl() + GIFT_LIST);
            info.put("dress_up_cdn", server.baseUrl() + DRESS_UP);
            info.put("im", im);
            info.put("show_world", server.state.main.showWorld); // the room panel's world_message item
            info.put("pay_channel", start.payChannel);
            info.put("selected_tab", start.selectedTab);
            info.put("splash_ad", start.splashAd);
            info.put("pk_punish_time", start.pkPunishTime);
            info.put("user_sound_ray", server.state.userExtras.soundRay);
            MakeFriendRoutes.putInitInfo(server.state, info);
            return info;
        });

        server.route("api/auth/configs", request -> {
            request.account();
            Map<String, String> configs = new LinkedHashMap<>();
            for (String path : start.files.keySet()) {
                if (path.startsWith(CONFIGS) && path.endsWith(".json")) {
                    configs.put(path.substring(CONFIGS.length(), path.length() - ".json".length()),
                            server.baseUrl() + path);
                }
            }
            return configs;
        });

        server.route("api/app/update", request -> start.latestRelease);
    }
}
