package app.callback;

import h2.ResultItem;

import java.util.List;

@FunctionalInterface
public interface ResultCallback {
    /**
     * Receives three single results and a list, together with their source.
     */
    void onResult(ResultSource source, ResultItem first, ResultItem second, ResultItem third, List<ResultItem> items);
}
