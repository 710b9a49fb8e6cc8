// Stand-in for Play Billing's parameter classes in com.android.billingclient.api (Play Billing is not
// served here): QueryPurchasesParams, QueryProductDetailsParams, BillingFlowParams, each built through
// its newBuilder().
package com.android.billingclient.api

/**
 * The builders check nothing. An unset product type or id stays an empty string, a product list
 * may be empty, and product details may be left null, where Play Billing's builders reject at
 * least some of these. BillingClient reads only the product ids and the purchases query type;
 * product types inside a product list are stored but unused.
 */
class QueryPurchasesParams private constructor(internal val productType: String) {

    class Builder internal constructor() {
        private var productType = ""

        fun setProductType(productType: String): Builder {
            this.productType = productType
            return this
        }

        fun build(): QueryPurchasesParams = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class QueryProductDetailsParams private constructor(internal val productList: List<Product>) {

    class Product private constructor(internal val productId: String, internal val productType: String) {

        class Builder internal constructor() {
            private var productId = ""
            private var productType = ""

            fun setProductId(productId: String): Builder {
                this.productId = productId
                return this
            }

            fun setProductType(productType: String): Builder {
                this.productType = productType
                return this
            }

            fun build(): Product = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    class Builder internal constructor() {
        private var productList: List<Product> = emptyList()

        fun setProductList(productList: List<Product>): Builder {
            this.productList = productList
            return this
        }

        fun build(): QueryProductDetailsParams = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class BillingFlowParams private constructor(internal val productDetailsParamsList: List<ProductDetailsParams>) {

    class ProductDetailsParams private constructor(internal val productDetails: ProductDetails?) {

        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null

            fun setProductDetails(productDetails: ProductDetails): Builder {
                this.productDetails = productDetails
                return this
            }

            fun build(): ProductDetailsParams = ProductDetailsParams(productDetails)
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    class Builder internal constructor() {
        private var productDetailsParamsList: List<ProductDetailsParams> = emptyList()

        fun setProductDetailsParamsList(productDetailsParamsList: List<ProductDetailsParams>): Builder {
            this.productDetailsParamsList = productDetailsParamsList
            return this
        }

        fun build(): BillingFlowParams = BillingFlowParams(productDetailsParamsList)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
