/*
 * Holds one playable video entry as five public strings and supplies fixed lists of such entries.
 * getVideos builds 32 entries, each with a cover image address, a title, an empty second title, a
 * display text in time and a stream address in url. getVideos1 and getVideos2 each build five
 * entries whose fields are all empty strings. No state is shared between calls, because every call
 * makes a new list and new objects, so callers may mutate or reorder what they get without
 * affecting later calls or each other.
 */
package com.velvinia.television.player.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A mutable value holder with no validation, so any field may be null if a caller passes null or
 * assigns it later. It does not override equals or hashCode, so two entries holding the same
 * strings compare unequal in lists and sets.
 */
public class VideoModel {

    /**
     * Address of the cover image. In getVideos each value is an https address with a query string,
     * stored exactly as given without parsing or re-encoding.
     */
    public String img;
    /**
     * Main display text. The entries in getVideos use titles of varying length, stored verbatim.
     */
    public String title;
    /**
     * Second title. Every entry built in this class passes an empty string here, so readers of
     * these lists get no text from this field.
     */
    public String title2;
    /**
     * Display text, not a number. getVideos mixes plain digit strings such as "4872" with values
     * ending in 万 (ten thousand) such as "6.5万", which reads as 65000. Integer.parseInt("6.5万")
     * throws NumberFormatException, so strip and scale the suffix before converting.
     */
    public String time;
    /**
     * Address of the video stream. In getVideos each one names an .mp4 file and carries a query
     * string with an auth_key parameter, and the whole string is passed through unchanged.
     */
    public String url;



    /**
     * All five parameters are Strings taken by position, so the compiler cannot catch swapped
     * arguments. Every call below relies on the order img, title, title2, time, url.
     */
    public VideoModel(String img, String title,String title2, String time, String url) {
        this.img = img;
        this.title = title;
        this.title2 = title2;
        this.time = time;
        this.url = url;
    }
    /**
     * Returns a fresh, modifiable ArrayList of 32 entries in the order they are added, so index 0
     * is the first add below and index 31 the last. Inserting or deleting an add call shifts every
     * later index, which matters to any code that picks entries by position.
     */
    public static List<VideoModel> getVideos(){
        // A new list per call means the caller owns the result. Nothing is cached, so each call
        // allocates all 32 objects again.
        List<VideoModel> videos = new ArrayList<VideoModel>();
        // The arguments follow constructor order: cover address, title, an empty title2, the time
        // text "4872", then the stream address.
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F78bb7a942fb170360340e930d018e7db.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=bdf8b0617ea873bbb568d80994869f18","「拍照教程」7个自拍小技巧，自家在家拍大片","","4872","https://vd3.bdstatic.com/mda-jhjih5b1gjqgbwe4/sc/mda-jhjih5b1gjqgbwe4.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658811192-0-0-33947577cede1ca1eca12e604539e0c3&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1392417657&vid=11450648446650319911&abtest=103525_1-103578_1&klogid=1392417657"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D211181212%2C2296742365%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=b77f7a8f4372d1561e87cd4f0550897d","4个拍照技巧，iPhone原相机也能拍大片丨新鲜一点vol.5","","6478","https://vd4.bdstatic.com/mda-ncpg12j2rcwn5ae2/sc/cae_h264_delogo/1648123624916148042/mda-ncpg12j2rcwn5ae2.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658811225-0-0-1db3b6e7e02938b162f094941d9ed46b&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1425088917&vid=18108043192125770838&abtest=103525_1-103578_1&klogid=1425088917"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fa2d0685fd79c669b9001c02a3fccfdc8.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=2585b881d1a32e9e22df3270abd1036f","拍照：超实用的拍照姿势，学会了这几点，站立和侧面也能这么美","","6291","https://vd3.bdstatic.com/mda-jf9dpq3djjp3z3aq/sc/mda-jf9dpq3djjp3z3aq.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658811248-0-0-33ed66849ed650fe309bd187f7d267e0&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1448289067&vid=8330744504406163594&abtest=103525_1-103578_1&klogid=1448289067"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F5294e8d70e7dd07370d29898c9f7d779.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=173ce4b99dae703c7b7d34e9ecb86806","一学就会的手机拍照技巧：横平竖直的重要性","","5469","https://vd3.bdstatic.com/mda-kachk8d20cp9k8ad/v1-cae/sc/mda-kachk8d20cp9k8ad.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658811270-0-0-1709c535a0c265f00efd60dfa8294b16&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1470023384&vid=5072694394224722481&abtest=103525_1-103578_1&klogid=1470023384"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F55f698c3e8cc00f6138c91a24949ed4f.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=93e292b2aaa3501e32976336c22496a9","直男必学拍照教程！8个让你赞爆朋友圈的手机创意拍照技巧！","","7110","https://vd4.bdstatic.com/mda-jj4ymk1fue83isgq/sc/mda-jj4ymk1fue83isgq.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658811295-0-0-b8029ab83cc138d146b714e2f2c50424&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1494903414&vid=9297395145440302505&abtest=103525_1-103578_1&klogid=1494903414"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F3c0e87938ab276a26541e13f5120eb6b.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=92fb8c707c72c894c76bfad161a25f1b","女生怎么拍照更好看？这里有一看就懂的美拍指南，比比谁拍的好看","","6963","https://vd2.bdstatic.com/mda-ih9g6mfvqdr3eaaf/sc/mda-ih9g6mfvqdr3eaaf.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658811335-0-0-3e747d6a662a3f4dbc5fa79ec8db1c24&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1535700293&vid=7889486479446127073&abtest=103525_1-103578_1&klogid=1535700293"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fbjh%2Fvideo%2Fbde155160ed279bedb62ac57043b641c.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=babe91a8c15d4ffdb9d857be1bf351ee","拍照随心所欲不好看，几个小技巧，寻找自己的摄影主题","","5710","https://vd3.bdstatic.com/mda-kh2f9yftrge3gywd/v1-cae/sc/mda-kh2f9yftrge3gywd.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658811359-0-0-2e835013b248bc8a180d56be8b6d7caf&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1559847130&vid=74907874012569154&abtest=103525_1-103578_1&klogid=1559847130"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F0d7ce1d33b5c37dbbaf77491ae56e890.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=84977cd337a72558ddb811c195043218","常用手机拍照，多做几个小动作，防抖效果好，照片更清晰","","4752","https://vd4.bdstatic.com/mda-ji5gve6n29cdb3qx/sc/mda-ji5gve6n29cdb3qx.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658811384-0-0-7b20cb221cff5e52f4a11099cf9e91d7&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1584494584&vid=16406655178224174212&abtest=103525_1-103578_1&klogid=1584494584"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fhjim1z9nvmtp56c2yvc.exp.bcevod.com%2Fmda-ib8j64v14p7icnx7%2Fmda-ib8j64v14p7icnx7.jpg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=1afaeddedf0330f9f042720203801ec2","拍摄技巧：不做路人，教你拍照姿势小技巧！","","4460","https://vd3.bdstatic.com/mda-ib8j64v14p7icnx7/sc/mda-ib8j64v14p7icnx7.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658817376-0-0-98896c0e6e921f62ac8b8687a477ca48&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0376040780&vid=13702659394546082431&abtest=103525_1-103578_1&klogid=0376040780"));
        // This is index 9, the first entry whose time text ends in 万. Later entries switch between
        // both forms: index 21 is "8869" and index 22 is "1.9万". Code reading time must therefore
        // accept either form on any entry.
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D2797839451%2C366338757%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=6de3bd645930e763d97002ac737f47d6","10个摄影大师总结干货技巧，学完大大提高摄影水平，典藏版视频！","","6.5万","https://vd2.bdstatic.com/mda-midj2d7ytk5nqn4a/sc/cae_h264_delogo/1643434516956273480/mda-midj2d7ytk5nqn4a.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1663985610-0-0-3f14e5e62e15aa50ee2c901e56a90ac8&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=2609838362&vid=16125095394084498043&abtest=&klogid=2609838362"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ftukuimg.bdstatic.com%2Fprocessed%2F386d78351e698753ce4056eee0777db7.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=4427a71ba991fa6e828d10a8849a3cd6","如何提升视频拍摄质量？掌握6个实用技巧，拍出大片感","","2.2万","https://vd2.bdstatic.com/mda-ma7fw7f20aytr670/v1-hknm/sc/mda-ma7fw7f20aytr670.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1663985640-0-0-ecaa5d9955d8e5c8b6ddd78526894613&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=2640573998&vid=10038200949946652220&abtest=&klogid=2640573998"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D4161252788%2C2437418370%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=6fc35f0099da048b8dde19eaf6f28f18","只需8个技巧，你也能拍摄出简约至极的美照，值得收藏","","3.7万","https://vd3.bdstatic.com/mda-mfr1h5ua7t5nwijc/sc/cae_h264_nowatermark/1624670138553776011/mda-mfr1h5ua7t5nwijc.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1663985668-0-0-60cd3dbbc92550c7eb06fed412957a00&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=2668163452&vid=9207784479383797631&abtest=&klogid=2668163452"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F15c0056e24b58d5a64c4e663cf5cf404.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=7eb1e83ec07bf9626cc0380ee711fcde","学摄影你了解这些知识么？否则你还没入门！","","4.1万","https://vd3.bdstatic.com/mda-jdcqbe2upwcmn96c/sc/mda-jdcqbe2upwcmn96c.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1663985708-0-0-0cf8e820061d420e35cd3318cc783a9c&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=2708435086&vid=1467436767307211147&abtest=&klogid=2708435086"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Faf00b636304e919c8b8fb547d4e5d315.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=9febe04d31e1fc955bb69af99c5817dc","一萱摄影 初学者如何快速学习全手动M挡拍摄技巧","","2.9万","https://vd2.bdstatic.com/mda-jadh18u9jn0iqcex/sc/mda-jadh18u9jn0iqcex.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1663985736-0-0-ea95fdf66f61c12e872d88e74db5f60f&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=2736635900&vid=15951334572747657269&abtest=&klogid=2736635900"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F2e40b32e37f7b44cbcf20c5454193dfd.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=05107da1fbf51b8fa5709a0a894a4e41","摄影小知识：掌握这4个人像拍照技巧，摄影新手也能变专业","","1.6万","https://vd2.bdstatic.com/mda-ke3kszdy7bive99u/v1-cae/sc/mda-ke3kszdy7bive99u.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658809963-0-0-3ecef01074d9d6eda8f2ee1bcd71aab8&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0162949756&vid=1868204473780829076&abtest=103525_1-103578_1&klogid=0162949756"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3901519374%2C769813100%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=e5aeeae87a8e58733c78acfc6c5d16df","稳定拍摄人物必备技巧分享，简单易学，轻松拍出时尚大片","","2.4万","https://vd2.bdstatic.com/mda-miunbmu08uad7229/sc/cae_h264_nowatermark/1632930599199731093/mda-miunbmu08uad7229.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658810012-0-0-705f5b329e21d844fc5f6ac9521be14b&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0212544015&vid=13435149438016985646&abtest=103525_1-103578_1&klogid=0212544015"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F1be1685af311b9ebda438f3cb1e60a69.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=83cf0d0bdbb3b251c4df3fa20762c84c","拍照：8个人像拍摄技巧，在公园把女生拍成女神，自然又好看！","","3.2万","https://vd3.bdstatic.com/mda-jdspsi4x9fshygen/sc/mda-jdspsi4x9fshygen.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658810149-0-0-b17bf3357f37e6bb34bfe966bd8b036d&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0349029012&vid=5945891750181967061&abtest=103525_1-103578_1&klogid=0349029012"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=https%3A%2F%2Fpic.rmb.bdstatic.com%2Fbjh%2F4b5cf87ff62e9547750b176961807f82.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=cfc8b36a04ce7dff9cf0257ea6d85de4","手机人像拍摄“秒变大长腿”小窍门，“手机轻松拍”告诉你","","5.3万","https://vd2.bdstatic.com/mda-kernam42221dhu8g/v1-cae/sc/mda-kernam42221dhu8g.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658810178-0-0-3010c9cfd95cb4667bb911f26592202f&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0378044373&vid=17566979635650887823&abtest=103525_1-103578_1&klogid=0378044373"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fbjh%2Fvideo%2Fb3d8abf1a0e4a088261d4d12a38287f5.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=614f95d74e239140af7d506f1af88923","夜景街拍人像就这么拍，手机拍照构图方法与技巧分享，手机摄影","","3.9万","https://vd3.bdstatic.com/mda-nas2srpf27zd8v61/sc/cae_h264_nowatermark_delogo/1643249294454447126/mda-nas2srpf27zd8v61.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658810222-0-0-dbfe61b78b3e1ad20816ef2b807a816d&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0422390596&vid=9575598238923631571&abtest=103525_1-103578_1&klogid=0422390596"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ftukuimg.bdstatic.com%2Fprocessed%2F8f5da6d18fc65db5e6bb7e2557b3d34d.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=d044739802d86390d8600866056fa430","要拍好人像照片，这些人像摄影技巧细节你需要注意","","2.7万","https://vd2.bdstatic.com/mda-ma6dzr5kqsxkhbzz/sc/h264/1609984357/mda-ma6dzr5kqsxkhbzz.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658810317-0-0-771433cfc8dc3410b709bf3cbf54cff1&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0517686700&vid=9988220333506207220&abtest=103525_1-103578_1&klogid=0517686700"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D1416953339%2C2870632209%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=812c083e7cc2f53803b64b647136a70d","手机也能拍大片，分享4个常用的风景拍摄小技巧，简单实用","","1.6万","https://vd4.bdstatic.com/mda-mg5cujpexiem7vfh/sc/cae_h264_nowatermark/1625563319664514638/mda-mg5cujpexiem7vfh.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658810382-0-0-15d8c59fe17c820e81a97840e7f2ae0a&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0582796312&vid=11626496489023277468&abtest=103525_1-103578_1&klogid=0582796312"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F0914a9146fcf390c20b5bbe96253f81b.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=98d3904406ae927bd10f19c17a87784f","拍照教学：晨昏风景摄影中的景深、细节与画质，摄影爱好者看看","","8869","https://vd4.bdstatic.com/mda-jk9wwhpuera5151v/sc/mda-jk9wwhpuera5151v.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658810516-0-0-7c6b183ba26db7af9fd08c68132ae8d5&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0716686128&vid=12259105897391019978&abtest=103525_1-103578_1&klogid=0716686128"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ftukuimg.bdstatic.com%2Fprocessed%2F60999271ea72cc4b58094ba8dc9238fd.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=47048105e9b4eba5ff14f140536c7b64","这4个摄影技巧，可助你将生活中的景物，拍得漂亮有趣","","1.9万","https://vd2.bdstatic.com/mda-majcvf85ymsrkdx8/sc/cae_h264_nowatermark/1611106241/mda-majcvf85ymsrkdx8.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658810546-0-0-a6890207d63538e37ddc7874651b9852&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0746158624&vid=16674291239404941250&abtest=103525_1-103578_1&klogid=0746158624"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3156308914%2C850281588%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=b77b22f24e5ed115f40d1528368c0ff7","拍风景的5个绝招，摄影小白不懂，学会秒变风光摄影师！","","9107","https://vd2.bdstatic.com/mda-nac59v17xw19i7ru/sc/cae_h264_delogo/1642045819431689325/mda-nac59v17xw19i7ru.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658810572-0-0-79e771042ea832c3af68449440728c4c&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0772565309&vid=5690799644697201433&abtest=103525_1-103578_1&klogid=0772565309"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=https%3A%2F%2Fpic.rmb.bdstatic.com%2Fb0cd071c2d61f74db8f841187ffbc3f2.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=e0e74dc846904f000cef53d4f25412c9","掌握这几个技巧，用你的智能手机拍摄就能拍出更美的风景照！","","7935","https://vd4.bdstatic.com/mda-kdacr9rbw8brgmyn/sc/mda-kdacr9rbw8brgmyn.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658810625-0-0-b82d525240f62728c63477604cabd499&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0825754195&vid=9883512385904467505&abtest=103525_1-103578_1&klogid=0825754195"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ftukuimg.bdstatic.com%2Fprocessed%2Fdf0e12201f4cd6415ced31b89cba99fb.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=ac84bd321f04afb33255a78fc6b1f7ac","抽象式风景摄影12个秘诀","","8109","https://vd2.bdstatic.com/mda-maiqui7if65cfq6k/v1-cae/sc/mda-maiqui7if65cfq6k.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658810649-0-0-52d84c35d6cc5c7861e6e1b3837a52ac&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0849099081&vid=8920638887993634800&abtest=103525_1-103578_1&klogid=0849099081"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fa6b99a73aae68511e59b63377f589527.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=2b3f68a18898093ce1c9f9ab6b51093e","手机拍照不好看？教你拍摄方法，分分钟拍出大片质感，学学","","6258","https://vd3.bdstatic.com/mda-jhcpays82tz70vxr/sc/mda-jhcpays82tz70vxr.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658811061-0-0-7bf4407c877cf6e6a1ddf3550429eeb9&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1261232009&vid=13658246288404853531&abtest=103525_1-103578_1&klogid=1261232009"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D2845738217%2C713918234%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=5e6fbe805cf1480afce092b962bca3b3","学会这几个拍照小技巧，让你分分钟拍出时尚大片","","8316","https://vd2.bdstatic.com/mda-nfq7803p2sq1p7xb/sc/cae_h264/1656133911375941635/mda-nfq7803p2sq1p7xb.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658811080-0-0-5ee7057d532780c2575c2e5f95fbc5b9&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1280799332&vid=13863515944796679360&abtest=103525_1-103578_1&klogid=1280799332"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fbe890969835c8b4ffd31c60638b873ab.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=45b187650ff198fdaa68b54d0b9a004d","经常用手机拍照的，都看看视频，这个拍照小技巧，照片拍得更好看","","2.1万","https://vd4.bdstatic.com/mda-jj2pr0c2rb6scq7g/sc/mda-jj2pr0c2rb6scq7g.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658811105-0-0-72793bfc878ea6c887e5d4b6842e66fb&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1304962153&vid=4902471274073483105&abtest=103525_1-103578_1&klogid=1304962153"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F22618218adf71909f63f80bfcbe8a7f8.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=d7c943351920cfe9bfe629742612a701","拍照：假期拍照小技巧，学会这几招万能技巧，轻松告别路人甲！","","5718","https://vd4.bdstatic.com/mda-jkjkrsxnzx7dufnp/sc/mda-jkjkrsxnzx7dufnp.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658811126-0-0-17ca126190b76d2d77f3e3b81156cb59&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1326171436&vid=5764265517783941158&abtest=103525_1-103578_1&klogid=1326171436"));
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D1506582400%2C2819150386%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=1b52f2430877f2e5e8275badec6afd21","手机摄影，几个拍照技巧，教你拍出生活中的美好","","7107","https://vd4.bdstatic.com/mda-mkq47y5yb3mh7n1k/sc/cae_h264_nowatermark/1637810281015298889/mda-mkq47y5yb3mh7n1k.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658811149-0-0-3e31dec85e54fd33791143abbc8f7c0f&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1349449668&vid=7236145232209608805&abtest=103525_1-103578_1&klogid=1349449668"));
        // This is the last entry, index 31. Its time text "5214" has no suffix.
        videos.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fcbd51f8501fdc6af263bbacd8f26ba45.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=3b1fed68872f9b07e69b3c317f105f64","6个手机摄影拍照技巧，轻松拍出大片","","5214","https://vd2.bdstatic.com/mda-je6jw14h5ss89tfp/sc/mda-je6jw14h5ss89tfp.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658811170-0-0-7282e609fb6bfd27645ab15531698ca9&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1370418122&vid=11436639234808489283&abtest=103525_1-103578_1&klogid=1370418122"));
        // The caller receives this list object itself, not wrapped as unmodifiable, so add, remove
        // and set on it succeed and change only this call's copy.
        return videos;
    }
    /**
     * Returns a fresh list of five entries whose fields all hold empty strings and none hold null.
     * Calling String methods on these fields therefore throws no NullPointerException.
     */
    public static List<VideoModel> getVideos1(){
        List<VideoModel> videos = new ArrayList<VideoModel>();
        // Each add creates a distinct object, so changing a field on one entry leaves the other
        // four untouched.
        videos.add(new VideoModel("","","","",""));
        videos.add(new VideoModel("","","","",""));
        videos.add(new VideoModel("","","","",""));
        videos.add(new VideoModel("","","","",""));
        videos.add(new VideoModel("","","","",""));
        // The size is always five. As with getVideos, the list is not shared between calls.
        return videos;
    }
    /**
     * Builds the same shape as getVideos1: five separate entries with empty-string fields, in a
     * new list per call. The two methods share no objects, so results from one can be changed
     * without touching the other.
     */
    public static List<VideoModel> getVideos2(){
        List<VideoModel> videos = new ArrayList<VideoModel>();
        videos.add(new VideoModel("","","","",""));
        videos.add(new VideoModel("","","","",""));
        videos.add(new VideoModel("","","","",""));
        videos.add(new VideoModel("","","","",""));
        videos.add(new VideoModel("","","","",""));
        // The returned list is modifiable. Callers that fill in fields or append entries change
        // only their own copy, and the next call starts again from five entries.
        return videos;
    }
}
