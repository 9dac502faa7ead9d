/*
 * Orders lock entries by two flags, favourite and locked, and then by display label. compare works
 * through the sixteen flag combinations of the two items as a chain of else-if branches; each
 * negated OR is true for exactly one combination, and the first branch that matches sets the
 * result. Mirror pairs mostly get opposite signs, such as plain against locked giving 1 and locked
 * against plain giving -1, while several pairs with the same flags fall back to comparing labels.
 */
package applock.theme.style;

import applock.theme.style.data.CommLockInfo;
import applock.theme.style.util.LabelNormalizer;

import java.util.Comparator;

/**
 * Orders CommLockInfo items: items that are favourite or locked sort before items that are
 * neither. The listed same-kind pairs compare by label, and any pair no branch matches compares
 * as 0.
 */
class LockInfoComparator implements Comparator<CommLockInfo> {

    /**
     * Both arguments are read for their flags with no null check, and labels go through the static
     * AppLockApplication.context, which has to be set before any sort uses this comparator.
     */
    @Override
    public int compare(CommLockInfo lockInfo, CommLockInfo lockInfo2) {
        int result = 0;
        // Negated, this condition reads favourite and not locked for the first item and neither
        // flag for the second, so a favourite is placed before a plain app with -1; the mirror
        // case, plain against favourite, returns 1 further down.
        if (!(!lockInfo.getIsFaviterApp() || lockInfo.getIsLocked() || lockInfo2.getIsFaviterApp() || lockInfo2.getIsLocked())) {

            //fav not locked <----> all not locked
            result = -1;
        } else if (!(!lockInfo.getIsFaviterApp() || !lockInfo.getIsLocked() || lockInfo2.getIsFaviterApp() || lockInfo2.getIsLocked())) {
            //fav locked <----> all not locked
            result = -1;
        } else if (!(!lockInfo.getIsFaviterApp() || !lockInfo.getIsLocked() || !lockInfo2.getIsFaviterApp() ||
                lockInfo2.getIsLocked())) {
            // Reached for a favourite-and-locked first item against a favourite that is not
            // locked. Each label is loaded from the PackageManager on every call, passed through
            // LabelNormalizer and compared ignoring case, so labels that differ only in case after
            // normalizing compare as 0; a null ApplicationInfo on either side also makes the pair
            // equal.
            if (lockInfo.getAppInfo() == null || lockInfo2.getAppInfo() == null)
                result = 0;
            else
                result = LabelNormalizer.normalize(
                        String.valueOf(lockInfo.getAppInfo().loadLabel(
                                AppLockApplication.context.getPackageManager()))
                )
                        .compareToIgnoreCase(LabelNormalizer.normalize(
                                String.valueOf(lockInfo2.getAppInfo().loadLabel(
                                        AppLockApplication.context.getPackageManager())
                                ))
                        );
        } else if (!(lockInfo.getIsFaviterApp() || !lockInfo.getIsLocked() || lockInfo2.getIsFaviterApp() ||
                lockInfo2.getIsLocked())) {
            //locked <----> all not locked
            result = -1;
        } else if (!(!lockInfo.getIsFaviterApp() || !lockInfo.getIsLocked() || lockInfo2.getIsFaviterApp() ||
                !lockInfo2.getIsLocked())) {
            //fav locked <----> locked
            result = -1;
        } else if (!(!lockInfo.getIsFaviterApp() || lockInfo.getIsLocked() || !lockInfo2.getIsFaviterApp() ||
                !lockInfo2.getIsLocked())) {
            // An unlocked favourite and a locked one are ordered by label, as in the reverse order.
            if (lockInfo.getAppInfo() == null || lockInfo2.getAppInfo() == null)
                result = 0;
            else
                result = LabelNormalizer.normalize(
                        String.valueOf(lockInfo.getAppInfo().loadLabel(
                                AppLockApplication.context.getPackageManager()))
                )
                        .compareToIgnoreCase(LabelNormalizer.normalize(
                                String.valueOf(lockInfo2.getAppInfo().loadLabel(
                                        AppLockApplication.context.getPackageManager())
                                ))
                        );
        } else if (!(lockInfo.getIsFaviterApp() || lockInfo.getIsLocked() || !lockInfo2.getIsFaviterApp() ||
                lockInfo2.getIsLocked())) {
            ///////init - fav

            result = 1;
        } else if (!(!lockInfo.getIsFaviterApp() || lockInfo.getIsLocked() || !lockInfo2.getIsFaviterApp() ||
                lockInfo2.getIsLocked())) {

            // Two favourites that are both unlocked are ordered by label in the same way; this
            // block recurs further down for two plain items and for two items that are both
            // favourite and locked.
            if (lockInfo.getAppInfo() == null || lockInfo2.getAppInfo() == null)
                result = 0;
            else
                result = LabelNormalizer.normalize(
                        String.valueOf(lockInfo.getAppInfo().loadLabel(

                                AppLockApplication.context.getPackageManager()))
                )
                        .compareToIgnoreCase(LabelNormalizer.normalize(
                                String.valueOf(lockInfo2.getAppInfo().loadLabel(
                                        AppLockApplication.context.getPackageManager())
                                ))
                        );
        } else if (!(lockInfo.getIsFaviterApp() || lockInfo.getIsLocked() || lockInfo2.getIsFaviterApp() ||
                !lockInfo2.getIsLocked())) {
            ///////init - lock
            result = 1;
        } else if (!(lockInfo.getIsFaviterApp() || !lockInfo.getIsLocked() || !lockInfo2.getIsFaviterApp() ||
                !lockInfo2.getIsLocked())) {
            ///////lock - fav, lock
            result = 1;
        } else if (!(lockInfo.getIsFaviterApp() || lockInfo.getIsLocked() || !lockInfo2.getIsFaviterApp() ||
                !lockInfo2.getIsLocked())) {
            ////init - fav, Lock
            result = 1;
        } else if (!(lockInfo.getIsFaviterApp() || lockInfo.getIsLocked() || lockInfo2.getIsFaviterApp() ||
                lockInfo2.getIsLocked())) {
            ///////Compare Names base...
            if (lockInfo.getAppInfo() == null || lockInfo2.getAppInfo() == null)
                result = 0;
            else
                result = LabelNormalizer.normalize(
                        String.valueOf(lockInfo.getAppInfo().loadLabel(

                                AppLockApplication.context.getPackageManager()))
                )
                        .compareToIgnoreCase(LabelNormalizer.normalize(
                                String.valueOf(lockInfo2.getAppInfo().loadLabel(
                                        AppLockApplication.context.getPackageManager())
                                ))
                        );
        } else if (!(!lockInfo.getIsFaviterApp() || !lockInfo.getIsLocked() || !lockInfo2.getIsFaviterApp() ||
                !lockInfo2.getIsLocked())) {

            ////fav,lock - fav, Lock
            if (lockInfo.getAppInfo() == null || lockInfo2.getAppInfo() == null)
                result = 0;
            else
                result = LabelNormalizer.normalize(
                        String.valueOf(lockInfo.getAppInfo().loadLabel(

                                AppLockApplication.context.getPackageManager()))
                )
                        .compareToIgnoreCase(LabelNormalizer.normalize(
                                String.valueOf(lockInfo2.getAppInfo().loadLabel(
                                        AppLockApplication.context.getPackageManager())
                                ))
                        );
        } else if (!(lockInfo.getIsFaviterApp() || lockInfo.getIsLocked() || !lockInfo2.getIsFaviterApp() ||
                !lockInfo2.getIsLocked())) {
            ////init - fav, Lock
            result = 1;
        } else if (lockInfo.getIsFaviterApp() || !lockInfo.getIsLocked() || lockInfo2.getIsFaviterApp() ||
                lockInfo2.getIsLocked()) {
            ////remaining combinations
            result = 0;
        }
        // Three combinations reach only the catch-all and return 0: two items that are locked but
        // not favourite, and a favourite-only item against a locked-only one in either order, so
        // these pairs compare equal whatever their labels.
        return result;
    }
}
