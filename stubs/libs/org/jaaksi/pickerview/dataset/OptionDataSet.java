// Stand-in for jaaksi pickerview (org.jaaksi.pickerview.dataset.OptionDataSet): one level of a linked picker.
package org.jaaksi.pickerview.dataset;

import java.util.List;

public interface OptionDataSet {
    CharSequence getCharSequence();

    List<? extends OptionDataSet> getSubs();

    String getValue();
}
