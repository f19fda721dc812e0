/*
 * Builds ACTION_SEND intents for three kinds of share: an image URI, a text summary of a lottery
 * item, and a friend-invitation message. The two text shares read their content from the passed
 * model, from string resources, and from the global customer and application objects. Both text
 * shares cast the context to Activity and start the chooser with startActivityForResult, so
 * callers must pass an Activity context.
 */
package com.sb24.diamond.classes.utility.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.oblario.samanium.R;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.main.consumeScore.SamanLottery;

import java.util.ArrayList;
import java.util.List;

public class SamanShare {


    /**
     * The receiving app gets read access to the URI through FLAG_GRANT_READ_URI_PERMISSION. The
     * MIME type is always image/png, whatever the URI actually points to.
     */
    public static void shareImageUri(Context context, Uri uri) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/png");
        context.startActivity(intent);
    }

    /**
     * The text is laid out as the optional summary, a blank line, the validity range, a blank
     * line, and then a space followed by the point-value line. The resource shareText is appended
     * after one more newline.
     */
    public static void ShareItem(Context context, SamanLottery samanLottery) {
        List<String> benefitsResponse=new ArrayList<>();

        StringBuilder builder = new StringBuilder();


        // A null summary is skipped so that "null" is not appended. The text then starts directly
        // with the two newlines.
        if (samanLottery.getSummery() != null) {
            builder
                    .append(samanLottery.getSummery());
        }

        builder
                .append("\n").append("\n").append(context.getString(R.string.packet_pre_text)).append(" ").append(samanLottery.getValidityFromDateBySelectedLanguage()).append(context.getString(R.string.packet_pre_text_2)).append(" ").append(samanLottery.getValidityToDateBySelectedLanguage())
                .append("\n").append("\n")
                .append(" ")
                .append(context.getResources().getString(R.string.my_bought_pre) +" " + samanLottery.getValuePointBySelectedLanguage()+" "+ context.getResources().getString(R.string.samani))
                .append("\n");

        // Request code 60 is also used by ShareInviteFriends, so onActivityResult cannot tell the
        // two shares apart by code. A context that is not an Activity fails the cast with
        // ClassCastException.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, builder.toString() + "\n" + context.getResources().getString(R.string.shareText));
        intent.setType("text/plain");
        ((Activity) context).startActivityForResult(intent, 60);
    }

    /**
     * The Persian template is chosen only when the language is exactly "fa"; any other value gets
     * the English one. Both templates take five %s arguments in the same order: the full name
     * (name, space, family), the register code, the store text, the site and the Instagram
     * address.
     */
    public static void ShareInviteFriends(Context context) {

     List<String> benefitsResponse=new ArrayList<>();

        StringBuilder builder = new StringBuilder();

            if (Global.application.getLanguage(context).equals("fa")) {
                builder
                        .append(String.format("با سلام\nشما از طرف %s به باشگاه مشتریان بانک سامان (سامانیوم) دعوت شدید.\nبا عضویت و درج کد معرف %s امتیاز دریافت خواهید کرد.\n " +
                                "دانلود اپ :\n%s\n " +
                                "سایت سامانیوم:\n%s\n " +
                                "اینستاگرام ما:\n%s"
                                , Global.customerNew.getName() + " "+ Global.customerNew.getFamily(), Global.customerNew.getRegisterCode(),context.getString(R.string.appOnStore),"https://club.example", "http://instagram.com/clubexample"));


            }else{
                builder
                        .append(String.format("you have been" +
                                "invited by %s to the saman bank customer club (samanium)." +
                                "you will recive points by subscribing.\n" +
                                "invitation code :%s\n\n" +
                                "Download:%s\n" +
                                "Site:%s\n" +
                                "instagram:%s"
                                , Global.customerNew.getName() + " "+ Global.customerNew.getFamily(), Global.customerNew.getRegisterCode(),context.getString(R.string.appOnStore),"https://club.example", "http://instagram.com/clubexample"));


            }





        // Every invitation text ends with a newline followed by a single space.
        builder
                .append("\n").append(
                " ")

        ;


        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, builder.toString());
        intent.setType("text/plain");
        ((Activity) context).startActivityForResult(intent, 60);
    }


}
