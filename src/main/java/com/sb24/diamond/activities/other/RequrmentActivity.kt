/*
 * Keeps the user away from the main screen until the shared customer has a registered card, a
 * complete profile and a valid national code. checkValues copies these three flags from
 * Global.customerNew into array and turns the checklist icons green. The activity then either
 * forwards straight to MainActivity or shows the checklist screen. Sub-screens are started for a
 * result, and onActivityResult writes the finished flags back onto the shared customer, rechecks
 * them and leaves once all three hold.
 */
package com.sb24.diamond.activities.other

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.astuetz.IcomoonTextView
import com.oblario.samanium.R
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer
import com.oblario.samanium.classes.navigate.Navigate
import com.sb24.diamond.activities.accounting.EditProfileActivity
import com.sb24.diamond.activities.accounting2.ChangePhoneNumberActivity
import com.sb24.diamond.activities.main.MainActivity
import com.sb24.diamond.activities.payment.EnterCardNumber
import com.sb24.diamond.classes.Global

class RequrmentActivityKt : SamaniumActivityWithTimer() {
    var icomoonTextViewP1: IcomoonTextView? = null
    var icomoonTextViewP2: IcomoonTextView? = null
    var request_Code_FOR_ADD_CARD: Int = 1056
    var request_Code_FOR_PROFILE: Int = 1057
    var request_Code_FOR_CHANGE_MOBILE: Int = 1058
    // card registered, profile complete, valid national code
    var array: BooleanArray = booleanArrayOf(false, false, false)
    var mContext: Context = this
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setContentView, so the icon views are still null here and get no
        // checkmark; the checkValues call in onResume, which follows onCreate, draws them.
        checkValues()
        if (array[0] && array[1] && array[2]) {
            val intent = Intent(context, MainActivity::class.java)
            activity.finish()
            context.startActivity(intent)

        } else {
            setContentView(R.layout.a_activity_requrments)
            val buttonSubmit = findViewById<Button>(R.id.buttonSubmit)
            val textViewChangeMobileNumber = findViewById<TextView>(R.id.textViewChangeMobileNumber)

            icomoonTextViewP1 = findViewById<IcomoonTextView>(R.id.icomoonTextViewP1)
            icomoonTextViewP2 = findViewById<IcomoonTextView>(R.id.icomoonTextViewP2)
            textViewChangeMobileNumber.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // No branch in onActivityResult matches this request code, so returning from
                    // it only reruns checkValues and the all-done check.
                    ChangePhoneNumberActivity.fromRequrments = true
                    val intent = Intent(mContext, ChangePhoneNumberActivity::class.java)
                    intent.putExtra("test", true)
                    startActivityForResult(intent, request_Code_FOR_CHANGE_MOBILE)
                }
            })
            buttonSubmit.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Profile and national code come before the card. For example, flags [false,
                    // true, false] open EditProfileActivity, not the card screen.
                    if (array[1] == false || array[2] == false) {
                        val intent = Intent(mContext, EditProfileActivity::class.java)
                        startActivityForResult(intent, request_Code_FOR_PROFILE)
                    } else if (array[0] == false) {
                        val intent = Intent(mContext, EnterCardNumber::class.java)
                        intent.putExtra("onlyRegOneCard", false)
                        startActivityForResult(intent, request_Code_FOR_ADD_CARD)
                    } else {
                        val intent = Intent(context, MainActivity::class.java)
                        activity.finish()
                        context.startActivity(intent)
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        checkValues()
    }

    private fun checkValues() {
        if (Global.customerNew == null) {
            Navigate.restartApplication(this)
        }
        // Execution continues after restartApplication, so a null customer yields false for every
        // flag rather than a dereference.
        array[0] = if (Global.customerNew == null) false else Global.customerNew.cardRegistered
        array[1] = if (Global.customerNew == null) false else Global.customerNew.profileComplete
        array[2] = if (Global.customerNew == null) false else Global.customerNew.validNationalCode
        // Icons are only ever switched to green here; a flag that later turns false leaves the
        // checkmark in place.
        if (array[0]) {

            context?.let {
                val icomoonTextViewP1Color = ContextCompat.getColor(it, R.color.colorBankGreen)
                icomoonTextViewP1?.setTextColor(icomoonTextViewP1Color)
            }
            icomoonTextViewP1?.text = context.getString(R.string.i_icomon_checkmark)
        }
        // The second icon stands for the profile and national-code flags together, so both must be
        // true.
        if (array[1] && array[2]) {
            context?.let {
                val icomoonTextViewP2Color = ContextCompat.getColor(it, R.color.colorBankGreen)
                icomoonTextViewP2?.setTextColor(icomoonTextViewP2Color)
            }
            icomoonTextViewP2?.text = context.getString(R.string.i_icomon_checkmark)

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Flags go onto the shared Global.customerNew so that every later checkValues call reads
        // them; a cancelled result or a null customer leaves them unchanged.
        if (request_Code_FOR_ADD_CARD == requestCode && resultCode == Activity.RESULT_OK) {
            Global.customerNew?.cardRegistered = true
        }
        if (request_Code_FOR_PROFILE == requestCode && resultCode == Activity.RESULT_OK) {
            // A single OK result from the profile editor satisfies both the profile and
            // national-code requirements.
            Global.customerNew?.validNationalCode = true
            Global.customerNew?.profileComplete = true
        }
        checkValues()
        // This is the same exit as in onCreate and the submit button's last branch: finish this
        // screen, then open MainActivity.
        if (array[0] && array[1] && array[2]) {
            val intent = Intent(context, MainActivity::class.java)
            activity.finish()
            context.startActivity(intent)
        }
    }
}
