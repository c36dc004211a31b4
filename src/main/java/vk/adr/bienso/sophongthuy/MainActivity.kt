/*
 * Feng-shui element lookup for a phone number or licence plate, run as one activity with ads. A
 * digit string entered in one of two input dialogs is reduced to its last digit, mapped to one of
 * five elements, and shown in a result dialog. OK on the result dialog goes through an
 * interstitial ad, and closing that ad swaps in a freshly loaded one. Each lookup also starts a
 * short timed sequence over seven stacked GIF views, driven by a counter field shared across
 * Handler callbacks. The view fields are lateinit and filled in onCreate, so every UI method
 * depends on onCreate having bound them first.
 */
package vk.adr.bienso.sophongthuy

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.provider.Settings
import android.text.InputType
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.play.core.review.ReviewManagerFactory
import com.mikhaellopez.circularimageview.CircularImageView

import pl.droidsonroids.gif.GifImageView

import vk.adr.bienso.sophongthuy.databinding.ActivityMainBinding

/**
 * Holds all state in mutable fields. Dialogs, ad callbacks and delayed Handler posts all run on
 * the main thread, and each reads and writes these fields directly.
 */
class MainActivity : AppCompatActivity() {

    private var listViewPi: ListView? = null
    private var levelTextView: TextView? = null
    private lateinit var nextLevelButton: Button
    private var vdView: ImageView? = null
    private var levelTextViewHeaderTop: TextView? = null
    private var progressBar: ProgressBar? = null
    private var currentLevel: Int = 0

    var isDuocQCPhanThuong = 0
    var DuongDanVideo = ""
    /**
     * Used only in HuongDanOpenApp to derive intHienThi. With the default value 1, the result is
     * (1*2-1)-1 = 0.
     */
    var intNGayLuyenTapThu: Long = 1
    var intHienThi: Int = 0
    /**
     * Step counter for FunGif. A value of 1 means the first GIF is showing and no timed sequence
     * is in progress.
     */
    var intGifStop: Int = 1
    var CauHuongDan = ""
    /**
     * Cleared when an interstitial ad is closed.
     */
    var strToken: String = ""

    /**
     * Multi-line Vietnamese exercise instructions. trimIndent removes the common leading
     * indentation that the raw string gets from the source layout.
     */
    var HienThi1 = """
        Bài tập 1/2: Giãn cơ liên tục

        Hướng dẫn:
        • Nằm ngửa với hai chân đặt song song nhau, hơi nâng lên khỏi mặt đất (khoảng 1 gang tay).
        • Hơi nhấc thân trên của bạn khỏi sàn nhà để vai của bạn không chạm phải mặt đất.
        • Nâng chân trái về phía ngực và nhẹ nhàng đụng hai tay vào chân trái, tay trái đụng bàn chân, tay phải đụng vào đầu gối.
        • Đổi chân.
        • Tiếp tục trong 10 phút.""".trimIndent()

    var HienThi2 = """
        Bài tập 2/2: Tư thế đan chéo

        Hướng dẫn:
        • Nằm ngửa với hai chân hơi nâng lên.
        • Đưa thân trên của bạn khỏi sàn nhà, hai tay để sau đầu của bạn.
        • Nâng chân phải về phía ngực và đồng thời xoay thân trên về phía đầu gối phải đang được uốn cong của bạn.
        • Lặp lại ở phía bên kia.
        • Tiếp tục trong 10 phút.""".trimIndent()

    var HienThi3 = """
        Bài tập 1/2: Kéo giãn chân đôi

        Hướng dẫn:
        • Nằm ngửa với hai chân hơi nâng cao. Đưa thân trên của bạn khỏi sàn. Hai tay giơ lên khỏi đầu, chéo ngang đầu.
        • Bắt đầu nâng cả hai chân lên, bắp chân vuông góc với sàn tập.
        • Đồng thời khoanh tròn cánh tay của bạn sang một bên, kéo một vòng đụng đến mắt cá chân nâng lên, quay chân và tay trở lại vị trí cũ.
        • Tiếp tục trong 10 phút.""".trimIndent()

    var HienThi4 = """
        Bài tập 2/2: Tư thế cái kéo

        Hướng dẫn:
        • Nằm ngửa với hai chân hơi nâng lên. Đưa thân trên của bạn khỏi sàn, đặt hai tay của bạn ra sau đầu.
        • Bắt đầu hai chân chéo nhau nâng lên hạ xuống đều nhau.
        • Đôi chân của bạn chuyển động trong không khí tạo ra một chuyển động chiếc kéo đang cắt.
        • Tiếp tục trong 10 phút.""".trimIndent()

    var HienThi5 = """
        Bài tập 1/2: Vặn/xoắn hông

        Hướng dẫn:
        • Ngồi với cánh tay đặt sau lưng, mở rộng cánh tay hơn vai.
        • Lòng bàn tay đặt trên tấm thảm, ngón tay trỏ ra bên ngoài và chân của bạn nâng cao lên tạo chuyển động thành một đường chéo.
        • Khoanh tròn chân theo chuyển động đồng hồ.
        • Quay 10 lần sau đó đổi chiều.
        • Tiếp tục trong 10 phút.""".trimIndent()

    var HienThi6 = """
        Bài tập 2/2: Chạy nâng cao đùi

        Đứng hai chân rộng bằng vai. Bắt đầu chạy tại chỗ và nâng hai chân cao ngang tầm ngực của bạn, đừng quên đặt bạn chân tại vị trí vuông góc với đầu gối nhé.
        • Tiếp tục trong 10 phút.""".trimIndent()

    var HienThi7 = """
        Bài tập 1/2: Burpees

        Hạ người xuống trong tư thế squat, hai tay thả lỏng. Chống tay xuống đất và đá chân ra sau theo tư thế plank cao tay. Sau đó thu chân về phía ngực và nhảy cao, hai tay hướng lên trời.
        • Tiếp tục trong 10 phút.""".trimIndent()

    var HienThi8 = """
        Bài tập 2/2: Nhảy cao

        Bật nhảy cao khỏi mặt đất, hướng hai tay lên trên và đá chân cao sang ra hai bên tạo thành hình ngôi sao. Sau đó tiếp đất nhẹ nhàng trong tư thế đầu gối hơi cong.
        • Tiếp tục trong 10 phút.""".trimIndent()

    var HienThi9 = """
        Bài tập 1/2: Tư thế leo núi

        Bắt đầu ở tư thế plank cao tay, hai chân mở rộng và giữ căng cơ bụng. Nhấc đầu gối đưa về phía ngực của bạn, sau đó đổi chân.
        • Tiếp tục trong 10 phút.""".trimIndent()

    var HienThi10 = """
        Bài tập 2/2: Squats

        Đứng hai chân rộng hơn vai. Ưỡn ngực về trước, lưng thẳng, mắt nhìn thẳng. Giữ chặt cơ bụng, hít vào và hạ người xuống như thể bạn đang ngồi xuống ghế, cho đến khi đùi và chân bạn tạo thành góc vuông. Dồn lực xuống gót chân, lưng càng thẳng càng tốt. Sau đó đứng lên, trở về vị trí ban đầu.
        • Tiếp tục trong 10 phút.""".trimIndent()

    var HienThi11 = """
        Bài tập 1/2: Pilates 100 lần. 
        
        - Bắt đầu nằm ngửa, chỉ để phần lưng chạm thảm.
        - Đưa hai đầu gối lên cao dần về phía ngực, đầu, cổ và vai nâng lên tách khỏi tấm thảm.
        - Cánh tay duỗi thẳng dài ở 2 bên, 2 chân duỗi đưa lên cao.
        - Giơ 2 cánh tay lên xuống, cùng với kiểm soát hơi thở (hít vào thở ra đều đặn).
        Để giữ vai và cổ được thư giãn, hãy tập trung lực vào cơ bụng của bạn.
        • Đập tay đủ 100 lần.""".trimIndent()

    var HienThi12 = """
        Bài tập 2/2: Pilates đạp xe. 
        
        - Nằm ngửa với 2 chân tách khỏi thảm
        - Tưởng tượng như bạn đang đạp xe. Chân của bạn sẽ để bàn đạp
        - Tay để ở phía sau đầu, cổ và vai được uốn theo trong lúc chân thực hiện “đạp”
        - Đầu gối chân sẽ được giơ về phía gần mình, còn chân kia thì sẽ duỗi. Nó như một chuyển động chéo – hai chân không có lúc nào ngang hàng.
        • Tiếp tục trong 10 phút.""".trimIndent()

    var HienThi13 = """
        Bài tập 1/2: Planks

        Giữ cơ thể nằm sấp, chống hai tay thẳng đứng vuông góc với vai. Giữ chân thẳng, đảm bảo lưng và chân của bạn cùng trên một đường thẳng. Giữ nguyên tư thế ít nhất trong 20s và thở đều.
        • Tiếp tục trong 10 phút.""".trimIndent()

    var HienThi14 = """
        Bài tập 2/2: Chống đẩy với ghế

        Đặt ghế phía sau lưng bạn, sau đó chống hai tay lên mặt ghế. Trượt về phía trước với khoảng cách vừa phải và hạ thấp người xuống cho đến khi khuỷu tay của bạn gập lại khoảng 45 đến 90 độ. Từ từ gồng tay và trở về vị trí ban đầu. Thực hiện động tác này 3 sets, mỗi set lập lại từ 8-10 lần.
        • Tiếp tục trong 10 phút.""".trimIndent()

    var oldTrans = ""

    /**
     * Asks for a phone number in a dialog. Only input of exactly 10 characters reaches the lookup;
     * "0912345678" passes, and a 9-digit entry does not.
     */
    fun showdialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Nhập số điện thoại của bạn để xem phong thuỷ")

        // add a edittext
        val input = EditText(this)
        input.setHint("     VD: 0912345678")
        // The numeric input type brings up a digit keyboard, so the last character is normally a
        // digit that toInt can parse later.
        input.setInputType(InputType.TYPE_CLASS_NUMBER)
        builder.setView(input)

        // set the postive button
        builder.setPositiveButton(
            "OK") { dialog, which -> // user typed the string
            val m_text = input.getText().toString()
            // On a wrong length, a toast is shown and the method calls itself, which builds and
            // shows a new dialog. The user can retry as often as needed; the earlier dialog has
            // already closed through its button.
            if(m_text.length == 10) {
                PhanTichPhongThuy(m_text)
            } else {
                Toast.makeText(this, "Bạn nhập không đúng định dạng SĐT 10 chữ số", Toast.LENGTH_SHORT).show()
                showdialog()
            }
        }

        builder.show()
    }

    /**
     * Maps the last digit of m_text to an element code from 1 to 5 and shows the matching message.
     * OK leads to the interstitial ad, and the neutral button opens the store page. m_text must
     * end in a digit, because the final character goes through toInt.
     */
    fun PhanTichPhongThuy(m_text:String){
        // Starts or advances the GIF sequence, so every lookup also gives a short animation.
        FunGif()
        var inumber = 0
        // Only the final character decides the result. For "0912345678", stinh is "8".
        var stinh = m_text.substring(m_text.length-1, m_text.length)

        val builder = AlertDialog.Builder(this)
        builder.setTitle("Phong thủy SĐT: " + m_text)

        // Digits 0, 6 and 7 give 1 (KIM); 1 gives 3 (THUỶ); 3 and 4 give 2 (MỘC); 2, 5 and 8 give
        // 5 (THỔ); 9 gives 4 (HOẢ). Tracing "0912345678": digit 8 gives inumber 5, so the THỔ
        // message is chosen.
        if(stinh.toInt() == 0){inumber = 1}
        if(stinh.toInt() == 1){inumber = 3}
        if(stinh.toInt() == 2){inumber = 5}
        if(stinh.toInt() == 3){inumber = 2}
        if(stinh.toInt() == 4){inumber = 2}
        if(stinh.toInt() == 5){inumber = 5}
        if(stinh.toInt() == 6){inumber = 1}
        if(stinh.toInt() == 7){inumber = 1}
        if(stinh.toInt() == 8){inumber = 5}
        if(stinh.toInt() == 9){inumber = 4}

        // Exactly one of these blocks matches for digits 0 to 9. inumber stays 0 only if no branch
        // matched, and then the dialog has a title and no message.
        if(inumber == 1){
            builder.setMessage("Theo phong thủy số cửu tinh thì số điện thoại của bạn mang mệnh KIM. " +
                    ". \n\nSố điện thoại này này hợp với người mang mệnh THUỶ, khắc với những người mang mệnh MỘC. " +
                    "Còn những mệnh khác thì bình thường.")
        }
        if(inumber == 2){
            builder.setMessage("Theo phong thủy số cửu tinh thì số điện thoại của bạn mang mệnh MỘC. " +
                    ". \n\nSố điện thoại này này hợp với người mang mệnh HOẢ, khắc với những người mang mệnh THỔ. " +
                    "Còn những mệnh khác thì bình thường.")
        }
        if(inumber == 3){
            builder.setMessage("Theo phong thủy số cửu tinh thì số điện thoại của bạn mang mệnh THUỶ. " +
                    ". \n\nSố điện thoại này này hợp với người mang mệnh MỘC, khắc với những người mang mệnh HOẢ. " +
                    "Còn những mệnh khác thì bình thường.")
        }
        if(inumber == 4){
            builder.setMessage("Theo phong thủy số cửu tinh thì số điện thoại của bạn mang mệnh HOẢ. " +
                    ". \n\nSố điện thoại này này hợp với người mang mệnh THỔ, khắc với những người mang mệnh KIM. " +
                    "Còn những mệnh khác thì bình thường.")
        }
        if(inumber == 5){
            builder.setMessage("Theo Phong thủy số cửu tinh thì số điện thoại của bạn mang mệnh THỔ. " +
                    ". \n\nSố điện thoại này này hợp với người mang mệnh KIM, khắc với những người mang mệnh THUỶ. " +
                    "Còn những mệnh khác thì bình thường.")
        }

        // Closing the result with OK shows the interstitial. If the ad is not ready, the
        // interstitial is reloaded at once instead.
        builder.setPositiveButton(android.R.string.ok) { dialog, which -> showInterstitial() }

        builder.setNeutralButton("Comment 5☆☆☆☆☆") { dialog, which ->
            // Open the app's store page for rating
            try {
                // Tries the store app's market scheme first.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                // Reached when no installed app handles the market scheme. The same listing then
                // opens as a web page in a browser.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }
        builder.show()
    }

    /**
     * Licence-plate version of showdialog. Only the number part is entered, and any length from 1
     * to 5 characters is accepted.
     */
    fun showdialogXE() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Nhập biển số xe của bạn để xem phong thuỷ, chú ý chỉ nhập phần số.")

        // add a edittext
        val input = EditText(this)
        input.setHint("     VD: 66888")
        input.setInputType(InputType.TYPE_CLASS_NUMBER)
        builder.setView(input)

        // set the postive button
        builder.setPositiveButton(
            "OK") { dialog, which -> // user typed the string
            val m_text = input.getText().toString()
            // Rejects empty input and anything of six or more characters. "66888" is accepted,
            // while "" and "123456" reopen the dialog after a toast.
            if(m_text.length > 0 && m_text.length < 6) {
                PhanTichPhongThuyXE(m_text)
            } else {
                Toast.makeText(this, "Bạn nhập không đúng định dạng biển số xe", Toast.LENGTH_SHORT).show()
                showdialogXE()
            }
        }

        builder.show()
    }

    /**
     * Uses the same last-digit table as PhanTichPhongThuy; only the title and message wording
     * differ. "66888" ends in 8, giving 5 (THỔ).
     */
    fun PhanTichPhongThuyXE(m_text:String){
        FunGif()
        var inumber = 0
        // On accepted input of 1 to 5 characters, this is the single final character. For a
        // one-character plate such as "7", it is the whole input.
        var stinh = m_text.substring(m_text.length-1, m_text.length)

        val builder = AlertDialog.Builder(this)
        builder.setTitle("Phong thủy Biển số xe: " + m_text)

        if(stinh.toInt() == 0){inumber = 1}
        if(stinh.toInt() == 1){inumber = 3}
        if(stinh.toInt() == 2){inumber = 5}
        if(stinh.toInt() == 3){inumber = 2}
        if(stinh.toInt() == 4){inumber = 2}
        if(stinh.toInt() == 5){inumber = 5}
        if(stinh.toInt() == 6){inumber = 1}
        if(stinh.toInt() == 7){inumber = 1}
        if(stinh.toInt() == 8){inumber = 5}
        if(stinh.toInt() == 9){inumber = 4}

        if(inumber == 1){
            builder.setMessage("Theo phong thủy số cửu tinh thì biển số xe của bạn mang mệnh KIM. " +
                    "\n\nBiển số xe này này hợp với người mang mệnh THUỶ, khắc với những người mang mệnh MỘC. " +
                    "Còn những mệnh khác thì bình thường.")
        }
        if(inumber == 2){
            builder.setMessage("Theo phong thủy số cửu tinh thì biển số xe của bạn mang mệnh MỘC. " +
                    "\n\nBiển số xe này này hợp với người mang mệnh HOẢ, khắc với những người mang mệnh THỔ. " +
                    "Còn những mệnh khác thì bình thường.")
        }
        if(inumber == 3){
            builder.setMessage("Theo phong thủy số cửu tinh thì biển số xe của bạn mang mệnh THUỶ. " +
                    "\n\nBiển số xe này này hợp với người mang mệnh MỘC, khắc với những người mang mệnh HOẢ. " +
                    "Còn những mệnh khác thì bình thường.")
        }
        if(inumber == 4){
            builder.setMessage("Theo phong thủy số cửu tinh thì biển số xe của bạn mang mệnh HOẢ. " +
                    "\n\nBiển số xe này này hợp với người mang mệnh THỔ, khắc với những người mang mệnh KIM. " +
                    "Còn những mệnh khác thì bình thường.")
        }
        if(inumber == 5){
            builder.setMessage("Theo Phong thủy số cửu tinh thì biển số xe của bạn mang mệnh THỔ. " +
                    "\n\nBiển số xe này này hợp với người mang mệnh KIM, khắc với những người mang mệnh THUỶ. " +
                    "Còn những mệnh khác thì bình thường.")
        }

        builder.setPositiveButton(android.R.string.ok) { dialog, which -> showInterstitial() }

        builder.setNeutralButton("Comment 5☆☆☆☆☆") { dialog, which ->
            // Open the app's store page for rating
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }
        builder.show()
    }

    /**
     * Counts app openings in the app's private SharedPreferences and asks the Play review API for
     * its in-app review flow on two of them.
     */
    fun ReviewApp(){
        var sharedPreferences = getSharedPreferences(packageName, MODE_PRIVATE)
        // The default is 1 and the value is incremented before it is saved. The first launch
        // therefore stores 2, the second stores 3 and triggers the review, and the 19th stores 20
        // and triggers it again.
        var count = sharedPreferences.getInt("app_opened_count", 1)
        count++
        sharedPreferences.edit().putInt("app_opened_count", count).commit()

        if(count == 3 || count == 20){
            val manager = ReviewManagerFactory.create(this)
            val request = manager.requestReviewFlow()
            // The review flow is requested asynchronously. launchReviewFlow runs only if the
            // request task succeeds; a failed request shows nothing and gives no error.
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The ReviewInfo is handed to launchReviewFlow, which shows the review UI.
                    val reviewInfo = task.result
                    manager.launchReviewFlow(this, reviewInfo)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //check review
        ReviewApp()


        // permitAll lets disk and network work run on the main thread without StrictMode reporting
        // it. This covers work such as the synchronous SharedPreferences commits above.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)

        // The binding must be inflated and set before the lateinit view fields below are assigned.
        // HuongDanOpenApp and FunGif touch those views, and reading them unassigned throws
        // UninitializedPropertyAccessException.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        imgTron = binding.levelLogo
        imgTron.setOnClickListener{
            HuongDanOpenApp()
        }
        // The seven GIF views overlap in the layout. The code keeps exactly one of them visible at
        // a time by hiding all seven and then showing the chosen one.
        anhDong = binding.anhGif
        anhDong2 = binding.anhGif2
        anhDong3 = binding.anhGif3
        anhDong4 = binding.anhGif4
        anhDong5 = binding.anhGif5
        anhDong6 = binding.anhGif6
        anhDong7 = binding.anhGif7

        btnHuongDan = binding.HuongDan
        // The secondary button opens the plate lookup, and the main button opens the phone lookup.
        btnHuongDan.setOnClickListener{
            showdialogXE()
        }

        nextLevelButton = binding.nextLevelButton
        nextLevelButton.setOnClickListener{
            showdialog()
        }

        currentLevel =1
        // Created and loading before any lookup, so the first OK on a result dialog may find the
        // interstitial ready.
        interstitialAd = newInterstitialAd()
        loadInterstitial()

        mAdView = binding.adView
        MobileAds.initialize(this) { initializationStatus -> }
        var adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        // The rewarded ad is created and loaded here for later use by HienQuangCaoTangThuong. The
        // load callbacks ignore both outcomes, and isLoaded is checked at show time instead.
        rewardedAd = RewardedAd(this,
            "ca-app-pub-0000000000000000/0000000000")
        val adLoadCallback = object: RewardedAdLoadCallback() {
            override fun onRewardedAdLoaded() {
                // Ad successfully loaded.
            }
            override fun onRewardedAdFailedToLoad(adError: LoadAdError?) {
                // Ad failed to load.
            }
        }

        rewardedAd.loadAd(AdRequest.Builder().build(), adLoadCallback)

        // Runs last because it uses the GIF views, which must already be bound. The help dialog
        // opens on every creation of the activity, including a recreation after rotation.
        HuongDanOpenApp()
        HienThiNextLevel()
    }

    /**
     * Resets the GIF stack to the first view and shows the help dialog. It runs at startup and
     * whenever the round logo is tapped.
     */
    fun HuongDanOpenApp() {

        anhDong.setVisibility(View.GONE)
        anhDong2.setVisibility(View.GONE)
        anhDong3.setVisibility(View.GONE)
        anhDong4.setVisibility(View.GONE)
        anhDong5.setVisibility(View.GONE)
        anhDong6.setVisibility(View.GONE)
        anhDong7.setVisibility(View.GONE)
        anhDong.setVisibility(View.VISIBLE)

        var builder = AlertDialog.Builder(this)

        builder.setTitle("Phong thủy số cửu tinh")
        builder.setMessage("Xác định ngũ hành các con số dựa trên số thứ tự của Cửu tinh (9 sao) trong bản đồ Lạc Thư được dùng trong bộ môn Huyền Không như sau: \n" +
                "\n" +
                "Số 1 - sao Tham Lang, Số 2 - sao Cự Môn, Số 3 - sao Lộc Tồn, Số 4 - sao Văn Xương, Số 5 - sao Chính Quan, Số 6 - sao Vũ Khúc, Số 7 - sao Phá Quân, Số 8 - sao Tả Phù, Số 9 - Hữu Bật.\n\n" +
                "- Nhập số điện thoại của bạn để xem phong thuỷ: VD 0912345678.\n" +
                "\n" +
                "- Nhập biển số xe của bạn để xem phong thuỷ, chú ý chỉ nhập phần số.\n")

        // The positive button only closes the dialog.
        builder.setPositiveButton(android.R.string.ok) { dialog, which -> }
        builder.setNeutralButton("Comment 5☆☆☆☆☆") { dialog, which ->
            // Open the app's store page for rating
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }

        builder.show()

        // Computed after builder.show returns, which does not wait for the dialog to close. With
        // the default intNGayLuyenTapThu of 1, intHienThi becomes 0.
        intHienThi = (intNGayLuyenTapThu * 2 -1 ).toInt()-1
    }

    /**
     * Advances the GIF sequence by one step and reschedules itself every 5 s until the counter
     * passes 3. Starting from the idle value 1, the first call shows GIF 2, 5 s later GIF 3
     * appears, and 5 s after that the counter reaches 4, which resets it to 1 and shows GIF 1
     * again.
     */
    fun FunGif() {
        intGifStop +=1
        // Returning here, without posting, ends the chain. A later call to FunGif starts a new
        // one.
        if(intGifStop > 3) {
            intGifStop = 1
            anhDong.setVisibility(View.GONE)
            anhDong2.setVisibility(View.GONE)
            anhDong3.setVisibility(View.GONE)
            anhDong4.setVisibility(View.GONE)
            anhDong5.setVisibility(View.GONE)
            anhDong6.setVisibility(View.GONE)
            anhDong7.setVisibility(View.GONE)
            anhDong.setVisibility(View.VISIBLE)

            // Turns the plate-lookup button back on when the sequence ends.
            btnHuongDan.setEnabled(true)

            return
        } else {
            if (intGifStop == 2) {
                anhDong.setVisibility(View.GONE)
                anhDong2.setVisibility(View.GONE)
                anhDong3.setVisibility(View.GONE)
                anhDong4.setVisibility(View.GONE)
                anhDong5.setVisibility(View.GONE)
                anhDong6.setVisibility(View.GONE)
                anhDong7.setVisibility(View.GONE)
                anhDong2.setVisibility(View.VISIBLE)
            }
            if (intGifStop == 3) {
                anhDong.setVisibility(View.GONE)
                anhDong2.setVisibility(View.GONE)
                anhDong3.setVisibility(View.GONE)
                anhDong4.setVisibility(View.GONE)
                anhDong5.setVisibility(View.GONE)
                anhDong6.setVisibility(View.GONE)
                anhDong7.setVisibility(View.GONE)
                anhDong3.setVisibility(View.VISIBLE)
            }
            if (intGifStop == 4) {
                anhDong.setVisibility(View.GONE)
                anhDong2.setVisibility(View.GONE)
                anhDong3.setVisibility(View.GONE)
                anhDong4.setVisibility(View.GONE)
                anhDong5.setVisibility(View.GONE)
                anhDong6.setVisibility(View.GONE)
                anhDong7.setVisibility(View.GONE)
                anhDong4.setVisibility(View.VISIBLE)
            }
            if (intGifStop == 5) {
                anhDong.setVisibility(View.GONE)
                anhDong2.setVisibility(View.GONE)
                anhDong3.setVisibility(View.GONE)
                anhDong4.setVisibility(View.GONE)
                anhDong5.setVisibility(View.GONE)
                anhDong6.setVisibility(View.GONE)
                anhDong7.setVisibility(View.GONE)
                anhDong5.setVisibility(View.VISIBLE)
            }
            if (intGifStop == 6) {
                anhDong.setVisibility(View.GONE)
                anhDong2.setVisibility(View.GONE)
                anhDong3.setVisibility(View.GONE)
                anhDong4.setVisibility(View.GONE)
                anhDong5.setVisibility(View.GONE)
                anhDong6.setVisibility(View.GONE)
                anhDong7.setVisibility(View.GONE)
                anhDong6.setVisibility(View.VISIBLE)
            }
            if (intGifStop == 7) {
                anhDong.setVisibility(View.GONE)
                anhDong2.setVisibility(View.GONE)
                anhDong3.setVisibility(View.GONE)
                anhDong4.setVisibility(View.GONE)
                anhDong5.setVisibility(View.GONE)
                anhDong6.setVisibility(View.GONE)
                anhDong7.setVisibility(View.GONE)
                anhDong7.setVisibility(View.VISIBLE)
            }

            // lập lại sau 5s
            Handler().postDelayed({ FunGif() }, 5000)
        }
    }

    var intHoanThanh = 0
    /**
     * A call shows the seventh GIF and returns to the first GIF 7 s later, where intHoanThanh is
     * reset to 0, so the next call shows the seventh GIF again.
     */
    fun DoiGifHoanThanh() {
        // If a second call comes within the 7 s window, it takes the else branch and restores the
        // first GIF at once. The callback still pending then finds 0, shows the seventh GIF again,
        // and schedules one more 7 s step.
        if(intHoanThanh == 0) {

            anhDong.setVisibility(View.GONE)
            anhDong2.setVisibility(View.GONE)
            anhDong3.setVisibility(View.GONE)
            anhDong4.setVisibility(View.GONE)
            anhDong5.setVisibility(View.GONE)
            anhDong6.setVisibility(View.GONE)
            anhDong7.setVisibility(View.GONE)
            anhDong7.setVisibility(View.VISIBLE)
            intHoanThanh = 1
            Handler().postDelayed({ DoiGifHoanThanh() }, 7000)

        } else {
            anhDong.setVisibility(View.GONE)
            anhDong2.setVisibility(View.GONE)
            anhDong3.setVisibility(View.GONE)
            anhDong4.setVisibility(View.GONE)
            anhDong5.setVisibility(View.GONE)
            anhDong6.setVisibility(View.GONE)
            anhDong7.setVisibility(View.GONE)
            anhDong.setVisibility(View.VISIBLE)
            intHoanThanh = 0
        }
    }

    /**
     * When a rewarded ad is loaded, ThongBaoGiaNap runs only after the reward is earned; closing
     * the ad early skips it. When no ad is loaded, ThongBaoGiaNap runs straight away.
     */
    fun HienQuangCaoTangThuong(){
        if (rewardedAd.isLoaded) {
            val adCallback = object: RewardedAdCallback() {
                override fun onRewardedAdOpened() {
                    // Ad opened.
                }

                override fun onRewardedAdClosed() {
                    // Ad closed.
                }

                override fun onUserEarnedReward(reward: RewardItem) {
                    // User earned reward.
                    ThongBaoGiaNap()
                }

                override fun onRewardedAdFailedToShow(adError: AdError) {
                    // Ad failed to display
                }
            }
            rewardedAd.show(this, adCallback)
        } else {
            Log.d("TAG", "The rewarded ad wasn't loaded yet.")
            ThongBaoGiaNap()
        }
    }

    /**
     * Shows a network-configuration dialog, prepares a new rewarded ad, and then tries to write
     * two Wi-Fi DNS keys into Settings.System. If that write throws, the dialog already on screen
     * is rewritten into a failure notice.
     */
    fun ThongBaoGiaNap(){
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Config network done!")
        builder.setMessage("\n" +
                "Important Configs\n" +
                "\n" +
                "Analytics your network and change dns automatically!\n" +
                "\n" +
                "8.8.8.8\n" +
                "8.8.4.4"
        )

        // The neutral button only shows a toast and changes the button label; it writes no
        // settings.
        builder.setNeutralButton("Đặt lại như cũ") { dialog, which ->
            Toast.makeText(this, "Restore all configs", Toast.LENGTH_SHORT).show()
            btnHuongDan.setText("⚡ Tăng tốc ⚡")
        }
        // This listener is replaced in the catch block below. When the settings write fails, OK
        // only dismisses the dialog and neither the GIF change nor the label change happens.
        builder.setPositiveButton(android.R.string.ok) { dialog, which ->
            DoiGifHoanThanh()
            btnHuongDan.setText("⚡ Đặt lại như cũ ⚡")
        }

        // The dialog is shown before the settings write, so the catch block can still change its
        // title, message and button on screen.
        val dialog = builder.show()

        // A RewardedAd instance in this SDK can be shown only once, so a new instance is created
        // and loaded for the next call to HienQuangCaoTangThuong.
        rewardedAd = RewardedAd(this,
            "ca-app-pub-0000000000000000/0000000000")

        val adLoadCallback = object: RewardedAdLoadCallback() {
            override fun onRewardedAdLoaded() {
                // Ad successfully loaded.
            }
            override fun onRewardedAdFailedToLoad(adError: LoadAdError?) {
                // Ad failed to load.
            }
        }

        rewardedAd.loadAd(AdRequest.Builder().build(), adLoadCallback)

        // Writing Settings.System values needs the system write-settings permission. Any
        // exception, such as a SecurityException, goes to the catch block and the dialog text is
        // replaced.
        try {
            Settings.System.putString(contentResolver, "wifi_static_dns1", "8.8.8.8")
            Settings.System.putString(contentResolver, "wifi_static_dns2", "8.8.4.4")
        } catch (e:Exception) {
            dialog.setTitle("Config network failed!")
            dialog.setMessage("\n" + e.message)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { dialog.dismiss() }
        }

    }

    /**
     * Returns true only when the active network reports a cellular, Wi-Fi or Ethernet transport.
     * It returns false when there is no active network (capabilities is null) or when the network
     * has only some other transport. The transport checks run in that order, and the first match
     * is logged.
     */
    fun isOnline(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
        )
        if (capabilities != null) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                return true
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                return true
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                return true
            }
        }
        return false
    }

    // Function to check and request permission.
    private fun checkPermission(permission: String, requestCode: Int)
    {
        // When the permission is already granted, no request is made and the flag is stored
        // directly as 10, the same value onRequestPermissionsResult stores on a grant.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED)
        {
            // Requesting the permission
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
        }
        else
        {
            var sharedPreferences = getSharedPreferences(packageName, MODE_PRIVATE)
            sharedPreferences.edit().putInt("app_storagePermission", 10).commit()
        }
    }

    // This function is called when the user accepts or decline the permission.
    // Request Code is used to check which permission called this function.
    // This request code is provided when the user is prompt for permission.
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray)
    {
        super.onRequestPermissionsResult(requestCode, permissions,
            grantResults)
        // Only REQUEST_PERMISSIONS_CODE is handled, and other request codes are ignored. The
        // stored flag is 10 for granted and 11 for denied.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // An empty grantResults array happens when the request is interrupted, and it is
            // treated as a denial. Only the first permission's result is read.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Storage Permission Denied",
                    Toast.LENGTH_SHORT).show()

                getSharedPreferences(packageName, MODE_PRIVATE).edit().putInt("app_storagePermission", 11).commit()
            } else {
                Toast.makeText(this, "Storage Permission Granted",
                    Toast.LENGTH_SHORT).show()

                var sharedPreferences = getSharedPreferences(packageName, MODE_PRIVATE)
                sharedPreferences.edit().putInt("app_storagePermission", 10).commit()

            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)

        return true
    }



    /**
     * The settings menu item shares the app's store link instead of opening a settings screen.
     * Other items fall through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        //khai báo cá tùy chọn Menu cho app
        return when (item.getItemId()) {

            R.id.action_settings -> {
                ShareApp()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    fun ThongBaoReady() {
        Toast.makeText(this, "Ready to paste link", Toast.LENGTH_LONG).show()
    }

    /**
     * Builds a new interstitial with the unit ID from resources. Its close listener calls
     * goToNextLevel, so every closed ad is followed by a fresh instance and a new load.
     */
    private fun newInterstitialAd(): InterstitialAd {
        val interstitialAd = InterstitialAd(this)
        interstitialAd.adUnitId = getString(R.string.interstitial_ad_unit_id)

        interstitialAd.adListener = object: AdListener() {

            override fun onAdLoaded() {
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                // Code to be executed when an ad request fails.
            }

            // An interstitial instance in this SDK shows only once, so closing it immediately
            // replaces and reloads it.
            override fun onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                goToNextLevel()
                strToken = ""
            }
        }
        return interstitialAd
    }

    /**
     * isLoaded == true also covers a null interstitialAd, which counts as not loaded. In that case
     * a toast is shown and a new ad is loaded anyway.
     */
    private fun showInterstitial() {
        // Show the ad if it's ready
        if (interstitialAd?.isLoaded == true) {
            interstitialAd?.show()
        } else {
            Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show()
            goToNextLevel()
        }
    }

    /**
     * A null chooser title lets the system chooser use its default heading.
     */
    fun shareTextToOtherApps(message: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, message)
        sendIntent.type = "text/plain"
        startActivity(Intent.createChooser(sendIntent, null))
    }

    /**
     * The shared text holds a fixed store link with the package ID written in, not built from
     * packageName.
     */
    fun ShareApp(){
        var stringChuyendoi = "Boost WIFI - Tăng tốc WIFI: https://play.google.com/store/apps/details?id=vk.adr.bienso.sophongthuy"
        shareTextToOtherApps(stringChuyendoi)
    }

    /**
     * The request-agent string only labels the request; it does not change which ad is served.
     */
    private fun loadInterstitial() {
        // Load the ad.

        var adRequest = AdRequest.Builder()
            .setRequestAgent("android_studio:ad_template").build()
        // The safe call skips the load if interstitialAd is null. newInterstitialAd is always
        // assigned before this is called in onCreate and goToNextLevel.
        interstitialAd?.loadAd(adRequest)
    }

    /**
     * Discards the current interstitial and starts loading a new one. It is called after an ad
     * closes and when a show is attempted before the ad has loaded.
     */
    private fun goToNextLevel() {
        // Reload the ad to prepare for the next display.
        interstitialAd = newInterstitialAd()
        loadInterstitial()
    }

    fun GetToken() {
    }

    fun HienThiNextLevel() {
    }

    private lateinit var binding: ActivityMainBinding
    private lateinit var mAdView : AdView
    private lateinit var imgTron: CircularImageView
    private lateinit var btnHuongDan: Button
    /**
     * The clipboard fields start as null.
     */
    private var myClipboard: ClipboardManager? = null
    private var myClip: ClipData? = null
    /**
     * Assigned in onCreate and replaced in ThongBaoGiaNap. Calling HienQuangCaoTangThuong before
     * onCreate would throw, because the lateinit field would not yet be assigned.
     */
    private lateinit var rewardedAd: RewardedAd
    private var interstitialAd: InterstitialAd? = null
    private lateinit var anhDong: GifImageView
    private lateinit var anhDong2: GifImageView
    private lateinit var anhDong3: GifImageView
    private lateinit var anhDong4: GifImageView
    private lateinit var anhDong5: GifImageView
    private lateinit var anhDong6: GifImageView
    private lateinit var anhDong7: GifImageView

    /**
     * Request code matched in onRequestPermissionsResult. checkPermission must be called with this
     * value for its result to be stored.
     */
    private val REQUEST_PERMISSIONS_CODE = 101

}
