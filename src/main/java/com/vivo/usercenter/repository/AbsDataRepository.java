package com.vivo.usercenter.repository;

/**
 * Common base for repositories. It holds only a name, which callers set and read and which starts
 * out null.
 */
public abstract class AbsDataRepository {

    public String mRepositoryName;

    public String getRepositoryName() {
        return mRepositoryName;
    }

    public void setRepositoryName(String repositoryName) {
        mRepositoryName = repositoryName;
    }
}
