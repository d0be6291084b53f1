/*
 * Displays the static rules layout. It keeps no state and reads no preferences.
 */
package oblenex.com.vote;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ActRegras extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_regras);
    }

}
