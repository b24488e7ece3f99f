/*
 * The NRL competition: code and name "NRL", with its teams from nrl_teams.
 */
package au.com.solrotix.nowapps.models;

import au.com.solrotix.nowapps.R;

public class NRL extends Competition {

    public NRL() {
        super("NRL", "NRL", R.array.nrl_teams);
    }
}
