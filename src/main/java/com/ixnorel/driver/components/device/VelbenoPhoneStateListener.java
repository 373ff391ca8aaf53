/*
 * Turns GSM signal updates from the platform into a rough percentage kept in a public field that
 * callers read. Only GSM updates with a level from 1 to 4 change it. Non-GSM updates and level 0
 * leave the previous value, which starts at 0.
 */
package com.ixnorel.driver.components.device;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

public class VelbenoPhoneStateListener extends PhoneStateListener {
    public int signalStrengthValue = 0;
    public VelbenoPhoneStateListener(){
        super();
    }
    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {

        super.onSignalStrengthsChanged(signalStrength);

        if (signalStrength.isGsm()) {

            // Levels 1 to 4 map to 25, 50, 75 and 99, so level 3 stores 75. Any other level
            // matches no case and keeps the old value.
            switch (signalStrength.getLevel()) {
                case 1:
                    this.signalStrengthValue = 25;
                    break;
                case 2:
                    this.signalStrengthValue = 50;
                    break;
                case 3:
                    this.signalStrengthValue = 75;
                    break;
                case 4:
                    this.signalStrengthValue = 99;
                    break;
            }

        }

    }

    public int getSignalStrengthValue() {
        return signalStrengthValue;
    }
}
