/*
 * What getPeriodSummary gathers for a date range.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class PeriodSummary {
    public final long spentTotal;
    // Account id to the part of the in-range expenses charged to it, every account present.
    public final Map spentByAccount;
    public final long extraTotal;
    public final long incomeTotal;
    public final long negativeAdjustmentTotal;
    // One Map.Entry a day, from the first day to the last: the day and that day's spent total.
    public final List dailySpent;

    public PeriodSummary(long spentTotal, Map spentByAccount, long extraTotal, long incomeTotal, long negativeAdjustmentTotal, List dailySpent) {
        this.spentTotal = spentTotal;
        this.spentByAccount = spentByAccount;
        this.extraTotal = extraTotal;
        this.incomeTotal = incomeTotal;
        this.negativeAdjustmentTotal = negativeAdjustmentTotal;
        this.dailySpent = dailySpent;
    }
}
