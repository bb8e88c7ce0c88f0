// Stand-in for vivo's union SDK (sign-in and payment): the config that KKApplication fills in.
package com.vivo.unionsdk.open;

public class VivoConfigInfo {
    private boolean passPrivacy;

    public void setPassPrivacy(boolean passPrivacy) {
        this.passPrivacy = passPrivacy;
    }

    boolean isPassPrivacy() {
        return passPrivacy;
    }
}
