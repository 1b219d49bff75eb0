package registration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sign-up form's shared state: the e-mail domains the library allows (all when empty, or none
 * of them when domainRestriction inverts the list), values the postal code check fills in by
 * field code, the search lists' selections and whether a postal code check is running.
 */
public class SignupData {

    private final List<String> allowedDomains;
    private final boolean domainRestriction;
    private final Map<Integer, String> fieldValues = new HashMap<>();
    private final Map<Integer, Integer> searchSelections = new HashMap<>();
    private boolean checkingPostalCode;

    public SignupData(List<String> allowedDomains, boolean domainRestriction) {
        this.allowedDomains = allowedDomains;
        this.domainRestriction = domainRestriction;
    }

    public List<String> getAllowedDomains() {
        return allowedDomains;
    }

    public boolean getDomainRestriction() {
        return domainRestriction;
    }

    public void setFieldValue(int fieldCode, String value) {
        fieldValues.put(fieldCode, value);
    }

    /** The search list idSearch has its entry position chosen (for the list of row nextRow). */
    public void setSearchSelection(int idSearch, int position, int nextRow) {
        searchSelections.put(idSearch, position);
    }

    public boolean isCheckingPostalCode() {
        return checkingPostalCode;
    }

    public void setCheckingPostalCode(boolean checking) {
        this.checkingPostalCode = checking;
    }
}
