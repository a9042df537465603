package garteto;

/**
 * The transaction bracket SessionRemoveTask runs its cancel in.
 */
public interface TransactionStore
{
    void beforeTransaction();

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();
}
